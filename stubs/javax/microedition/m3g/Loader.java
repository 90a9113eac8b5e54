// Stand-in for JSR-184 (Mobile 3D Graphics), which no registry serves: only what Bimmer calls.
// A model file stands for one mesh: load() checks the file identifier and reads nothing more.
package javax.microedition.m3g;

import java.io.IOException;
import java.io.InputStream;

public class Loader {
    private static final int[] FILE_IDENTIFIER = {
        0xAB, 0x4A, 0x53, 0x52, 0x31, 0x38, 0x34, 0xBB, 0x0D, 0x0A, 0x1A, 0x0A
    };

    private Loader() {
    }

    /** One World holding one Mesh, user ID 12, with one Appearance. */
    public static Object3D[] load(String name) throws IOException {
        InputStream in = Loader.class.getResourceAsStream(name);
        if (in == null) {
            throw new IOException("no resource " + name);
        }
        try {
            for (int i = 0; i < FILE_IDENTIFIER.length; i++) {
                if (in.read() != FILE_IDENTIFIER[i]) {
                    throw new IOException(name + " is not an M3G file");
                }
            }
        } finally {
            in.close();
        }
        Mesh mesh = new Mesh(new Appearance[] {new Appearance()});
        mesh.userID = 12;
        World world = new World();
        world.addChild(mesh);
        return new Object3D[] {world};
    }
}
