// Stand-in for JSR-184 (Mobile 3D Graphics), which no registry serves: only what Bimmer calls.
package javax.microedition.m3g;

/** Translation, scale and orientation (a unit quaternion) of a scene object. */
public abstract class Transformable extends Object3D {
    float[] translation = {0, 0, 0};
    float[] scale = {1, 1, 1};
    float[] orientation = {0, 0, 0, 1};

    public void setTranslation(float tx, float ty, float tz) {
        translation[0] = tx;
        translation[1] = ty;
        translation[2] = tz;
    }

    public void translate(float tx, float ty, float tz) {
        setTranslation(translation[0] + tx, translation[1] + ty, translation[2] + tz);
    }

    public void getTranslation(float[] xyz) {
        System.arraycopy(translation, 0, xyz, 0, 3);
    }

    public void setScale(float sx, float sy, float sz) {
        scale[0] = sx;
        scale[1] = sy;
        scale[2] = sz;
    }

    /** Replaces the orientation with a rotation of angle degrees about the axis. */
    public void setOrientation(float angle, float ax, float ay, float az) {
        orientation = new float[] {0, 0, 0, 1};
        postRotate(angle, ax, ay, az);
    }

    /** Multiplies the orientation on the right by a rotation of angle degrees about the axis. */
    public void postRotate(float angle, float ax, float ay, float az) {
        float length = (float) Math.sqrt(ax * ax + ay * ay + az * az);
        // A zero axis with a non-zero angle returns silently here; JSR-184 throws
        // IllegalArgumentException.
        if (angle == 0 || length == 0) {
            return;
        }
        double half = Math.toRadians(angle) / 2;
        float s = (float) Math.sin(half) / length;
        float[] q = orientation;
        float bx = ax * s, by = ay * s, bz = az * s, bw = (float) Math.cos(half);
        orientation = new float[] {
            q[3] * bx + q[0] * bw + q[1] * bz - q[2] * by,
            q[3] * by - q[0] * bz + q[1] * bw + q[2] * bx,
            q[3] * bz + q[0] * by - q[1] * bx + q[2] * bw,
            q[3] * bw - q[0] * bx - q[1] * by - q[2] * bz
        };
    }
}
