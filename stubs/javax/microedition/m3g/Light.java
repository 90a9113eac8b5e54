// Stand-in for JSR-184 (Mobile 3D Graphics), which no registry serves: only what Bimmer calls.
package javax.microedition.m3g;

/** A light's colour, intensity and mode; nothing is lit, as nothing is drawn. */
public class Light extends Node {
    public static final int OMNI = 128;

    int color = 0xffffff;
    float intensity = 1;
    int mode;

    public void setColor(int rgb) {
        color = rgb & 0xffffff;
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    public void setMode(int mode) {
        // Unchecked; JSR-184 rejects unknown modes.
        this.mode = mode;
    }
}
