// Stand-in for JSR-184 (Mobile 3D Graphics), which no registry serves: only what Bimmer calls.
package javax.microedition.m3g;

/** Base of every scene object: carries the user ID that find() looks for. */
public abstract class Object3D {
    int userID;

    /** This object, or the first object under it, whose user ID is userID; null if none. */
    public Object3D find(int userID) {
        // Self only; JSR-184 also searches references.
        return this.userID == userID ? this : null;
    }
}
