import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class MainMenuCanvas extends Canvas
{

    /**
     * Handles the key released event.
     * @param keyCode the code of the key released
     */
    public final void keyReleased(int keyCode) {
        return;
    }

    /**
     * Handles the key pressed event.
     * @param keyCode the code of the key pressed
     */
    public final void keyPressed(int keyCode) {
        // Down moves the selection through rows 0 to 5 and wraps from 5 back to 0.
        if (keyCode == -60 || keyCode == Canvas.KEY_NUM8) {
            if (selectedRow == 5)
                selectedRow = 0;
            else
                selectedRow++;
        }
        // Up wraps from 0 to 5, keeping selectedRow within 0 to 5 as the arrow rows in paint()
        // and the select mapping expect.
        if (keyCode == -59 || keyCode == Canvas.KEY_NUM2) {
            if (selectedRow == 0)
                selectedRow = 5;
            else
                selectedRow--;
        }
        // Select runs only when enabledCount() >= selectedRow - 1, the same test paint() uses to
        // hide the hint; a locked row does nothing and shows the hint.
        if ((keyCode == -26 || keyCode == Canvas.KEY_NUM5) && enabledCount() >= selectedRow - 1) {
            // Rows 3 to 5 map to trackNumber 1 to 3 with secondTrackGroup set, so row 3 gives 1
            // and row 5 gives 3.
            if (selectedRow == 3 || selectedRow == 4 || selectedRow == 5) {
                Bimmer.getInstance().trackNumber = selectedRow + 1 - 3;
                Bimmer.getInstance().secondTrackGroup = true;
            } else {
                // Rows 0 to 2 give selectedRow + 1, then rows 0 and 2 are overridden, leaving row
                // 0 as 3, row 1 as 2 and row 2 as 1.
                Bimmer.getInstance().trackNumber = selectedRow + 1;
                Bimmer.getInstance().secondTrackGroup = false;
                if (selectedRow == 0)
                    Bimmer.getInstance().trackNumber = 3;
                if (selectedRow == 2)
                    Bimmer.getInstance().trackNumber = 1;
            }
            Bimmer.getInstance().showRaceLoading();
        }
        // Key -4 repeats the select branch above with the same lock test, so both blocks must be
        // changed together.
        if (keyCode == -4 && enabledCount() >= selectedRow - 1) {
            if (selectedRow == 3 || selectedRow == 4 || selectedRow == 5) {
                Bimmer.getInstance().trackNumber = selectedRow + 1 - 3;
                Bimmer.getInstance().secondTrackGroup = true;
            } else {
                Bimmer.getInstance().trackNumber = selectedRow + 1;
                Bimmer.getInstance().secondTrackGroup = false;
                if (selectedRow == 0)
                    Bimmer.getInstance().trackNumber = 3;
                if (selectedRow == 2)
                    Bimmer.getInstance().trackNumber = 1;
            }
            Bimmer.getInstance().showRaceLoading();
        }
        if (keyCode == -1)
            Bimmer.getInstance().showGarageLoading();
    }

    /**
     * Load the menu images and text renderers.
     * Each resource file carries a 100 byte header that is skipped.
     * @throws Exception
     */
    private void loadResources() throws Exception
    {
        currentScreen = Bimmer.currentScreen;
        try {
            resourceStream = getClass().getResourceAsStream("/res/menu_pic.png");
            // Each resource is read whole, to its end, and its stream closed.
            resourceBytes = BaseScreen.readResource(resourceStream);
            // The first 100 bytes of each resource are skipped, so each file must be longer than
            // 100 bytes.
            menuPicImage = Image.createImage(resourceBytes, 100, resourceBytes.length - 100);
            resourceStream = getClass().getResourceAsStream("/res/menu_up.png");
            resourceBytes = BaseScreen.readResource(resourceStream);
            menuUpImage = Image.createImage(resourceBytes, 100, resourceBytes.length - 100);
            resourceStream = getClass().getResourceAsStream("/res/menu_down.png");
            resourceBytes = BaseScreen.readResource(resourceStream);
            menuDownImage = Image.createImage(resourceBytes, 100, resourceBytes.length - 100);
            resourceStream = getClass().getResourceAsStream("/res/arrows.png");
            resourceBytes = BaseScreen.readResource(resourceStream);
            arrowsImage = Image.createImage(resourceBytes, 100, resourceBytes.length - 100);
            // Both arrows are 12 by 40 pixel regions, taken at x 2 and x 51 of the arrows strip.
            leftArrowImage = Image.createImage(arrowsImage, 2, 0, 12, 40, Sprite.TRANS_NONE);
            rightArrowImage = Image.createImage(arrowsImage, 51, 0, 12, 40, Sprite.TRANS_NONE);
            Image.createImage(arrowsImage, 51, 0, 12, 40, Sprite.TRANS_ROT90);
            Image.createImage(arrowsImage, 2, 0, 12, 40, Sprite.TRANS_ROT90);
            resourceStream = getClass().getResourceAsStream("/res/arrowsm.png");
            resourceBytes = BaseScreen.readResource(resourceStream);
            // Reusing arrowsImage here is fine because the arrow images were already cut from the
            // previous strip.
            arrowsImage = Image.createImage(resourceBytes, 100, resourceBytes.length - 100);
            resourceStream = getClass().getResourceAsStream("/res/lock.png");
            resourceBytes = BaseScreen.readResource(resourceStream);
            Image.createImage(resourceBytes, 100, resourceBytes.length - 100);
            englishScreen = new TextRenderer();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        Bimmer.clearScreens();
    }

    /**
     * Paint the visual
     * @param g visual
     */
    protected final void paint(Graphics g)
    {
        g.fillRect(0, 0, getWidth(), getHeight());
        g.drawImage(menuPicImage, 0, 0, 20);
        g.drawImage(menuUpImage, 4, 0, 20);
        g.drawImage(menuDownImage, 0, 161, 20);
        // Arrows follow the selected row, 20 pixels per row from y 25, so row 5 draws at y 125.
        g.drawImage(leftArrowImage, 110, 25 + 20 * selectedRow, 20);
        g.drawImage(rightArrowImage, 10, 25 + 20 * selectedRow, 20);
        currentScreen.drawText(g, currentScreen.raceText, -3, 20);
        // Each label is centred by subtracting its measured width from the canvas width and
        // halving the rest.
        englishScreen.drawText(g, englishScreen.downtownText, 80, (getWidth() - englishScreen.measureText(englishScreen.downtownText)) / 2);
        englishScreen.drawText(g, englishScreen.terminalText, 60, (getWidth() - englishScreen.measureText(englishScreen.terminalText)) / 2);
        englishScreen.drawText(g, englishScreen.cityHallText, 40, (getWidth() - englishScreen.measureText(englishScreen.cityHallText)) / 2);
        englishScreen.drawText(g, englishScreen.centralText, 100, (getWidth() - englishScreen.measureText(englishScreen.centralText)) / 2);
        englishScreen.drawText(g, englishScreen.fifthStreetText, 140, (getWidth() - englishScreen.measureText(englishScreen.fifthStreetText)) / 2);
        englishScreen.drawText(g, englishScreen.southWayText, 120, (getWidth() - englishScreen.measureText(englishScreen.southWayText)) / 2);
        currentScreen.drawText(g, currentScreen.backText, 160, 5);
        currentScreen.drawText(g, currentScreen.nextText, 160, 42);
        if(enabledCount() < selectedRow - 1)
            currentScreen.drawText(g, currentScreen.lockedText, 20, (getWidth() - currentScreen.measureText(currentScreen.lockedText)) / 2);
        g.setColor(255, 0, 0);
        int i = (int)System.currentTimeMillis() - lastTime;
        if(i != 0)
            System.currentTimeMillis();
        g.setColor(0, 0, 0);
        // lastTime is truncated to int, so differences against it hold only while the two readings
        // stay within int range of each other.
        lastTime = (int)System.currentTimeMillis();
    }

    /**
     * Get the number of enabled levels menu items
     * @return the number of enabled levels menu items
     */
    private static int enabledCount()
    {
        // Starting at -1 makes the result one less than the sum of the six state entries from
        // index 2 to 7; with all six at 1 it is 5.
        int count = -1;
        for(int item = 0; item < 6; item++)
            count += SettingsStore.getInstance().state[2 + item];

        return count;
    }

    int lastTime;
    int selectedRow;
    Image menuUpImage;
    Image menuDownImage;
    Image arrowsImage;
    Image leftArrowImage;
    Image rightArrowImage;
    Image menuPicImage;
    BaseScreen currentScreen;
    BaseScreen englishScreen;
    InputStream resourceStream;
    byte resourceBytes[];

    public MainMenuCanvas()
    {
        lastTime = 0;
        selectedRow = 0;
        setFullScreenMode(true);
        try
        {
            loadResources();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        Runtime.getRuntime();
        lastTime = (int)System.currentTimeMillis();
        // Dropping these screen references and calling System.gc() lets their memory be reclaimed
        // once the menu is built.
        Bimmer.garageScreen = null;
        Bimmer.raceScreen = null;
        System.gc();
    }
}
