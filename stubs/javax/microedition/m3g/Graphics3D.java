// Stand-in for JSR-184 (Mobile 3D Graphics), which no registry serves: only what Bimmer calls.
// It draws no geometry: render() clears the viewport to the world's background colour.
package javax.microedition.m3g;

import javax.microedition.lcdui.Graphics;

/** The 3D context, bound to an LCDUI Graphics between bindTarget and releaseTarget. */
public class Graphics3D {
    private static Graphics3D instance;
    private Graphics target;
    private int viewportX, viewportY, viewportWidth, viewportHeight;

    public static Graphics3D getInstance() {
        if (instance == null) {
            instance = new Graphics3D();
        }
        return instance;
    }

    public void bindTarget(Object target) {
        this.target = (Graphics) target;
        setViewport(0, 0, this.target.getClipWidth(), this.target.getClipHeight());
    }

    public void setViewport(int x, int y, int width, int height) {
        viewportX = x;
        viewportY = y;
        viewportWidth = width;
        viewportHeight = height;
    }

    /** Fills the viewport with the background colour (black when the world has none). */
    public void render(World world) {
        // No active camera needed; JSR-184 throws IllegalStateException without one.
        int color = target.getColor();
        target.setColor(world.background == null ? 0 : world.background.color & 0xffffff);
        target.fillRect(viewportX, viewportY, viewportWidth, viewportHeight);
        target.setColor(color);
    }

    public void releaseTarget() {
        target = null;
    }
}
