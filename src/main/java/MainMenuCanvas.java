import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainMenuCanvas extends Canvas
{

    /**
     * Handles the key released event.
     * @param KeyCode the code of the key released
     */
    public final void keyReleased(int KeyCode) {
        return;
    }

    /**
     * Handles the key pressed event.
     * @param KeyCode the code of the key pressed
     */
    public final void keyPressed(int KeyCode) {
        // Down moves the selection through rows 0 to 5 and wraps from 5 back to 0.
        if (KeyCode == -60 || KeyCode == Canvas.KEY_NUM8) {
            if (countEnabled == 5)
                countEnabled = 0;
            else
                countEnabled++;
        }
        // Up wraps from 0 to 5, keeping countEnabled within 0 to 5 as the arrow rows in paint()
        // and the select mapping expect.
        if (KeyCode == -59 || KeyCode == Canvas.KEY_NUM2) {
            if (countEnabled == 0)
                countEnabled = 5;
            else
                countEnabled--;
        }
        // Select runs only when enabledCount() >= countEnabled - 1, the same test paint() uses to
        // hide the hint; a locked row does nothing and shows the hint.
        if ((KeyCode == -26 || KeyCode == Canvas.KEY_NUM5) && enabledCount() >= countEnabled - 1) {
            // Rows 3 to 5 map to trackNumber 1 to 3 with secondTrackGroup set, so row 3 gives 1
            // and row 5 gives 3.
            if (countEnabled == 3 || countEnabled == 4 || countEnabled == 5) {
                Bimmer.getInstance().trackNumber = countEnabled + 1 - 3;
                Bimmer.getInstance().secondTrackGroup = true;
            } else {
                // Rows 0 to 2 give countEnabled + 1, then rows 0 and 2 are overridden, leaving row
                // 0 as 3, row 1 as 2 and row 2 as 1.
                Bimmer.getInstance().trackNumber = countEnabled + 1;
                Bimmer.getInstance().secondTrackGroup = false;
                if (countEnabled == 0)
                    Bimmer.getInstance().trackNumber = 3;
                if (countEnabled == 2)
                    Bimmer.getInstance().trackNumber = 1;
            }
            Bimmer.getInstance().showRaceLoading();
        }
        // Key -4 repeats the select branch above with the same lock test, so both blocks must be
        // changed together.
        if (KeyCode == -4 && enabledCount() >= countEnabled - 1) {
            if (countEnabled == 3 || countEnabled == 4 || countEnabled == 5) {
                Bimmer.getInstance().trackNumber = countEnabled + 1 - 3;
                Bimmer.getInstance().secondTrackGroup = true;
            } else {
                Bimmer.getInstance().trackNumber = countEnabled + 1;
                Bimmer.getInstance().secondTrackGroup = false;
                if (countEnabled == 0)
                    Bimmer.getInstance().trackNumber = 3;
                if (countEnabled == 2)
                    Bimmer.getInstance().trackNumber = 1;
            }
            Bimmer.getInstance().showRaceLoading();
        }
        if (KeyCode == -1)
            Bimmer.getInstance().showGarageLoading();
    }

    /**
     * Load the menu images and text renderers.
     * Each resource file carries a 100 byte header that is skipped.
     * @throws Exception
     */
    private void loadResources() throws Exception
    {
        painter = Bimmer.currentScreen;
        try {
            resourceStream = getClass().getResourceAsStream("/res/menu_pic.png");
            // Each resource is read whole, to its end, and its stream closed.
            resourceArray = BaseScreen.readResource(resourceStream);
            // The first 100 bytes of each resource are skipped, so each file must be longer than
            // 100 bytes.
            menuPicImage = Image.createImage(resourceArray, 100, resourceArray.length - 100);
            resourceStream = getClass().getResourceAsStream("/res/menu_up.png");
            resourceArray = BaseScreen.readResource(resourceStream);
            menuUpImage = Image.createImage(resourceArray, 100, resourceArray.length - 100);
            resourceStream = getClass().getResourceAsStream("/res/menu_down.png");
            resourceArray = BaseScreen.readResource(resourceStream);
            menuDownImage = Image.createImage(resourceArray, 100, resourceArray.length - 100);
            resourceStream = getClass().getResourceAsStream("/res/arrows.png");
            resourceArray = BaseScreen.readResource(resourceStream);
            arrowsImage = Image.createImage(resourceArray, 100, resourceArray.length - 100);
            // Both arrows are 12 by 40 pixel regions, taken at x 2 and x 51 of the arrows strip.
            leftArrowImage = Image.createImage(arrowsImage, 2, 0, 12, 40, 0);
            rightArrowImage = Image.createImage(arrowsImage, 51, 0, 12, 40, 0);
            Image.createImage(arrowsImage, 51, 0, 12, 40, 5);
            Image.createImage(arrowsImage, 2, 0, 12, 40, 5);
            resourceStream = getClass().getResourceAsStream("/res/arrowsm.png");
            resourceArray = BaseScreen.readResource(resourceStream);
            // Reusing arrowsImage here is fine because the arrow images were already cut from the
            // previous strip.
            arrowsImage = Image.createImage(resourceArray, 100, resourceArray.length - 100);
            resourceStream = getClass().getResourceAsStream("/res/lock.png");
            resourceArray = BaseScreen.readResource(resourceStream);
            Image.createImage(resourceArray, 100, resourceArray.length - 100);
            textMenu = new TextRenderer();
        }
        catch(Exception exception1)
        {
            exception1.printStackTrace();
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
        g.drawImage(leftArrowImage, 110, 25 + 20 * countEnabled, 20);
        g.drawImage(rightArrowImage, 10, 25 + 20 * countEnabled, 20);
        painter.drawText(g, painter.raceText, -3, 20);
        // Each label is centred by subtracting its measured width from the canvas width and
        // halving the rest.
        textMenu.drawText(g, textMenu.downtownText, 80, (getWidth() - textMenu.measureText(textMenu.downtownText)) / 2);
        textMenu.drawText(g, textMenu.terminalText, 60, (getWidth() - textMenu.measureText(textMenu.terminalText)) / 2);
        textMenu.drawText(g, textMenu.cityHallText, 40, (getWidth() - textMenu.measureText(textMenu.cityHallText)) / 2);
        textMenu.drawText(g, textMenu.centralText, 100, (getWidth() - textMenu.measureText(textMenu.centralText)) / 2);
        textMenu.drawText(g, textMenu.fifthStreetText, 140, (getWidth() - textMenu.measureText(textMenu.fifthStreetText)) / 2);
        textMenu.drawText(g, textMenu.southWayText, 120, (getWidth() - textMenu.measureText(textMenu.southWayText)) / 2);
        painter.drawText(g, painter.backText, 160, 5);
        painter.drawText(g, painter.nextText, 160, 42);
        if(enabledCount() < countEnabled - 1)
            painter.drawText(g, painter.lockedText, 20, (getWidth() - painter.measureText(painter.lockedText)) / 2);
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
    int countEnabled;
    Image menuUpImage;
    Image menuDownImage;
    Image arrowsImage;
    Image leftArrowImage;
    Image rightArrowImage;
    Image menuPicImage;
    BaseScreen painter;
    BaseScreen textMenu;
    InputStream resourceStream;
    byte resourceArray[];

    public MainMenuCanvas()
    {
        lastTime = 0;
        countEnabled = 0;
        setFullScreenMode(true);
        try
        {
            loadResources();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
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
