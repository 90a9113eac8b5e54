// Stand-in for JSR-184 (Mobile 3D Graphics), which no registry serves: only what Bimmer calls.
package javax.microedition.m3g;

/** A camera: generic until setPerspective gives it a perspective projection. */
public class Camera extends Node {
    public static final int GENERIC = 48;
    private static final int PERSPECTIVE = 50;
    private int projection = GENERIC;
    private float[] perspective = new float[4];

    public void setPerspective(float fovy, float aspectRatio, float near, float far) {
        // Unchecked here; JSR-184 throws IllegalArgumentException on invalid arguments.
        projection = PERSPECTIVE;
        perspective = new float[] {fovy, aspectRatio, near, far};
    }

    /** Writes fovy, aspect ratio, near and far into params for a perspective camera. */
    public int getProjection(float[] params) {
        if (projection == PERSPECTIVE && params != null) {
            System.arraycopy(perspective, 0, params, 0, 4);
        }
        return projection;
    }
}
