// Stand-in for JSR-184 (Mobile 3D Graphics), which no registry serves: only what Bimmer calls.
package javax.microedition.m3g;

import javax.microedition.lcdui.Image;

/** A texture image: its format and size, taken from an LCDUI image. */
public class Image2D extends Object3D {
    public static final int RGB = 99;

    int format;
    int width;
    int height;

    public Image2D(int format, Object image) {
        // Pixels are not kept, unlike JSR-184.
        this.format = format;
        width = ((Image) image).getWidth();
        height = ((Image) image).getHeight();
    }
}
