// Stand-in for JSR-184 (Mobile 3D Graphics), which no registry serves: only what Bimmer calls.
package javax.microedition.m3g;

/** A submesh's appearance: here only its textures, one per texturing unit. */
public class Appearance extends Object3D {
    Texture2D[] textures = new Texture2D[2];

    public void setTexture(int index, Texture2D texture) {
        textures[index] = texture;
    }
}
