// Stand-in for JSR-184 (Mobile 3D Graphics), which no registry serves: only what Bimmer calls.
package javax.microedition.m3g;

/** A texture over one image. */
public class Texture2D extends Transformable {
    Image2D image;

    public Texture2D(Image2D image) {
        // Sizes unchecked, unlike JSR-184.
        this.image = image;
    }
}
