import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Shown after the logo: the menu picture, until any key opens the main menu.
 */
public final class HighScoreScreen extends Canvas {
    Image menuPicImage;
    InputStream resourceStream;
    byte[] resourceBytes;

    public HighScoreScreen() {
        setFullScreenMode(true);
        try {
            // The first 100 bytes of the resource are skipped before decoding, as in MenuCanvas.
            resourceStream = getClass().getResourceAsStream("/res/menu_pic.png");
            resourceBytes = BaseScreen.readResource(resourceStream);
            menuPicImage = Image.createImage(resourceBytes, 100, resourceBytes.length - 100);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected final void paint(Graphics g) {
        g.fillRect(0, 0, getWidth(), getHeight());
        // 20 is Graphics.TOP | Graphics.LEFT, so the picture's top-left corner sits at 0, 0, over
        // the fill.
        g.drawImage(menuPicImage, 0, 0, 20);
    }

    public final void keyPressed(int keyCode) {
        // Any key leaves, whatever its code.
        Bimmer.getInstance().showMenu();
    }
}
