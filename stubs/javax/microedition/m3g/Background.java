// Stand-in for JSR-184 (Mobile 3D Graphics), which no registry serves: only what Bimmer calls.
package javax.microedition.m3g;

/** The colour a render clears the viewport to, as 0xAARRGGBB. */
public class Background extends Object3D {
    int color;

    public void setColor(int argb) {
        color = argb;
    }
}
