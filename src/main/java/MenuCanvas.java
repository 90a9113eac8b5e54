/*
 * Runs the game's full-screen menu: a main list, a new-or-continue career submenu, a ten-letter
 * name editor kept in the record store "name", an options list, and controls and about pages.
 * keyPressed changes a small set of shared fields (inOptions, editing, showingCareerMenu,
 * showingControls, showingAbout, cursor, careerChoice, optionsRow, letterIndex), and paint reads
 * those same fields to pick one layout each repaint. Settings are written through to the Bimmer
 * singleton (showFps, musicEnabled) and to SettingsStore.state, which is saved with saveState.
 * Text is drawn through currentScreen, the screen object Bimmer also holds, and is replaced when
 * the mode row is cycled. englishScreen draws the rows that do not follow the mode. The
 * constructor must run loadResources before anything reads currentScreen, since loadResources is
 * where that field is set.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.rms.InvalidRecordIDException;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;
import javax.microedition.rms.RecordStoreFullException;
import javax.microedition.rms.RecordStoreNotFoundException;
import javax.microedition.rms.RecordStoreNotOpenException;

/**
 * Has no separate state objects: the layout is decided by the flags below. Exits from a page must
 * clear its flag before the options list shows again, and exits from the options list must clear
 * inOptions before the main list shows again.
 */
public final class MenuCanvas extends Canvas {
    /**
     * Shared index. On the main list it runs 0..3 (quick race, career, options, quit, matching the
     * label rows drawn at y 50, 70, 90 and 110). In the editor it holds the letter value 0..25
     * being chosen for nameInputText[letterIndex].
     */
    int cursor;
    /**
     * True while the name editor is shown. It is set only by choosing a new career and cleared
     * only by the -1 key, which takes priority over the career submenu in paint.
     */
    boolean editing;
    /**
     * Career submenu choice: 0 starts a new career (reset and name editor), 1 continues to the
     * garage. Up and down both flip it, since there are only two rows.
     */
    int careerChoice;
    /**
     * Checked before inOptions in keyPressed. Select clears it before acting on careerChoice, so
     * the submenu closes whichever choice is taken.
     */
    boolean showingCareerMenu;
    /**
     * While true, the main list and editor are not drawn. showingControls and showingAbout refine
     * it into a page, and only one of the two is set at a time by the select key.
     */
    boolean inOptions;
    boolean showingControls;
    boolean showingAbout;
    /**
     * Options row 0..4: frame rate, sound, controls, about, mode. It is not reset when the options
     * list is left, so the next visit starts on the same row.
     */
    int optionsRow;
    /**
     * Copy of Bimmer.showFps, toggled by row 0 and written back on every toggle and on leaving the
     * options list.
     */
    boolean fpsOn;
    /**
     * Copy of Bimmer.musicEnabled, toggled by row 1.
     */
    boolean soundOn;
    Image menuUpImage;
    Image menuDownImage;
    /**
     * Source sheet for the three arrow images cut out in loadResources. It is kept only so those
     * cuts can be made.
     */
    Image arrowsImage;
    Image arrowLeftImage;
    Image arrowRightImage;
    /**
     * The left-arrow cut rotated 90 degrees, used as the marker under the letter being edited.
     */
    Image arrowUpImage;
    Image menuPicImage;
    /**
     * Position 0..9 of the letter being edited. '6' moves it right, '4' moves it left.
     */
    int letterIndex;
    int letterX;
    RecordStore recordStore;
    /**
     * Exactly ten bytes, one per letter. Each letter value 0..25 fits in a byte without change.
     */
    byte[] saveBuffer;
    /**
     * Receives the stored name. It stays all zeros when no record could be read, and then the
     * editor shows ten zero letters.
     */
    byte[] loadBuffer;
    /**
     * Same object as Bimmer.currentScreen. Both references are reassigned together when the mode
     * changes, so the menu and the rest of the game draw with the same screen.
     */
    BaseScreen currentScreen;
    /**
     * Always a TextRenderer, the same class that mode 0 selects. It draws the control-key rows
     * and, in some modes, other rows whatever the current mode is.
     */
    BaseScreen englishScreen;
    /**
     * Reused for each image in turn. Only the last stream and its bytes stay referenced after
     * loading.
     */
    InputStream resourceStream;
    byte[] resourceBytes;
    int languageIndex;

    /**
     * Builds the menu: loads the player's name and the images, then copies the music and sound
     * flags into the current screen and reads the persisted mode. loadResources catches its own
     * failures, so the lines after it still run on the screen it set.
     */
    public MenuCanvas() {
        this.recordStore = null;
        // Save and load buffers are separate, so a failed read never leaves half-written save data
        // behind.
        this.saveBuffer = new byte[10];
        this.loadBuffer = new byte[10];
        // The layout uses fixed pixel positions from the top-left, such as the bottom bar at y
        // 161. Full-screen mode gives the canvas the whole display for those positions.
        setFullScreenMode(true);
        Runtime.getRuntime();
        try {
            loadResources();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The title and start screens are dropped before collection so their memory can be
        // reclaimed while the menu images are held.
        Bimmer.titleScreen = null;
        Bimmer.startScreen = null;
        System.gc();
        System.currentTimeMillis();
        this.soundOn = Bimmer.getInstance().musicEnabled;
        // Bimmer.showFps holds the frame-rate setting shown by this menu.
        this.fpsOn = Bimmer.getInstance().showFps;
        // The flags are pushed into the screen after loadResources has set currentScreen. Moving
        // these lines above that call would fail on a null screen.
        this.currentScreen.setFpsOn(this.fpsOn);
        this.currentScreen.setSoundOn(this.soundOn);
        // languageIndex mirrors state[9] and must stay in 0..5 for the cycling and screen selection
        // in keyPressed.
        this.languageIndex = SettingsStore.getInstance().state[9];
    }

    /**
     * currentScreen is set first because both the default name and the loaded name are read
     * through it.
     */
    private void loadResources() throws Exception {
        this.currentScreen = Bimmer.currentScreen;
        try {
            // The store is created if absent. Any other RMS failure leaves the buffer all zeros,
            // and those zeros become the shown name.
            this.recordStore = RecordStore.openRecordStore("name", true);
        } catch (RecordStoreNotFoundException ex) {
            for (int i = 0; i < 10; ++i) {
                this.saveBuffer[i] = (byte)this.currentScreen.playerText[i];
            }
            this.recordStore.addRecord(this.saveBuffer, 0, this.saveBuffer.length);
            // The record just added is read back by using the record count as its ID.
            this.recordStore.getRecord(this.recordStore.getNumRecords(), this.loadBuffer, 0);
        } catch (RecordStoreException ex) {}
        // A store that failed to open is not read, and the name stays zeros.
        if (this.recordStore != null) {
            try {
                // The record whose ID equals the record count is the latest one. In a new store
                // the count is 0, which is not a valid record ID, so getRecord throws
                // InvalidRecordIDException and the branch below writes the default name. A stored
                // record longer than ten bytes does not fit the buffer and ends in the
                // ArrayIndexOutOfBoundsException branch, leaving the buffer unread.
                this.recordStore.getRecord(this.recordStore.getNumRecords(), this.loadBuffer, 0);
            } catch (ArrayIndexOutOfBoundsException ex) {
            } catch (InvalidRecordIDException ex) {
                // A new store holds no record yet: the screen's default name is written first.
                for (int i = 0; i < 10; ++i) {
                    this.saveBuffer[i] = (byte)this.currentScreen.playerText[i];
                }
                this.recordStore.addRecord(this.saveBuffer, 0, this.saveBuffer.length);
                this.recordStore.getRecord(this.recordStore.getNumRecords(), this.loadBuffer, 0);
            } catch (RecordStoreNotOpenException ex) {
            } catch (RecordStoreException ex) {}
            // Closed until the editor saves a name, which opens the store again.
            try {
                this.recordStore.closeRecordStore();
            } catch (RecordStoreException ex) {}
        }
        // Exactly ten entries are copied, matching the ten-byte buffers and the ten letters the
        // editor works through.
        for (int i = 0; i < 10; ++i) {
            // The bytes widen into the screen's int letters. For values 0..25 the result is the
            // same number.
            this.currentScreen.nameInputText[i] = this.loadBuffer[i];
        }
        try {
            // Each image is decoded from its resource bytes after skipping the first 100. The
            // whole stream is read, to its end, and closed.
            this.resourceStream = this.getClass().getResourceAsStream("/res/menu_up.png");
            this.resourceBytes = BaseScreen.readResource(this.resourceStream);
            this.menuUpImage = Image.createImage(this.resourceBytes, 100, this.resourceBytes.length - 100);
            this.resourceStream = this.getClass().getResourceAsStream("/res/menu_down.png");
            this.resourceBytes = BaseScreen.readResource(this.resourceStream);
            this.menuDownImage = Image.createImage(this.resourceBytes, 100, this.resourceBytes.length - 100);
            this.resourceStream = this.getClass().getResourceAsStream("/res/arrows.png");
            this.resourceBytes = BaseScreen.readResource(this.resourceStream);
            this.arrowsImage = Image.createImage(this.resourceBytes, 100, this.resourceBytes.length - 100);
            // Arrow sprites are 12x40 cuts from arrows.png at x 2 and x 51. Sprite.TRANS_ROT90
            // rotates the cut 90 degrees.
            this.arrowLeftImage = Image.createImage(this.arrowsImage, 2, 0, 12, 40, Sprite.TRANS_NONE);
            this.arrowRightImage = Image.createImage(this.arrowsImage, 51, 0, 12, 40, Sprite.TRANS_NONE);
            Image.createImage(this.arrowsImage, 51, 0, 12, 40, Sprite.TRANS_ROT90);
            this.arrowUpImage = Image.createImage(this.arrowsImage, 2, 0, 12, 40, Sprite.TRANS_ROT90);
            this.resourceStream = this.getClass().getResourceAsStream("/res/menu_pic.png");
            this.resourceBytes = BaseScreen.readResource(this.resourceStream);
            this.menuPicImage = Image.createImage(this.resourceBytes, 100, this.resourceBytes.length - 100);
            // Built last inside the try, so an exception while loading any image leaves this and
            // every later image unset.
            this.englishScreen = new TextRenderer();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Counts entries equal to 0 and returns 0 for an empty array. The editor uses the count to
     * shift the centred name.
     */
    private static int countZeros(final int[] array) {
        int n = 0;
        for (int i = 0; i < array.length; ++i) {
            if (array[i] == 0) {
                ++n;
            }
        }
        return n;
    }

    /**
     * Draws the whole menu each repaint, choosing one of five layouts from the flags. inOptions
     * false gives the name editor, the career submenu or the main list, in that order of
     * precedence. inOptions true gives the options list, the controls page or the about page.
     * Anchor 20 is Graphics.TOP | Graphics.LEFT, so every image position is its top-left corner.
     */
    protected final void paint(final Graphics graphics) {
        // The fill uses the colour left by the previous paint, which ends by setting black, so
        // each frame starts from a black background.
        graphics.fillRect(0, 0, this.getWidth(), this.getHeight());
        // The picture is drawn first and the top and bottom bars over it, so the bars cover its
        // edges. The bottom bar starts at y 161.
        graphics.drawImage(this.menuPicImage, 0, 0, 20);
        graphics.drawImage(this.menuUpImage, 4, 0, 20);
        graphics.drawImage(this.menuDownImage, 0, 161, 20);
        // For drawText the third argument is the row and the fourth the x, as the centred calls
        // below show, where the fourth is (width - text width) / 2. These two labels sit at y 160,
        // on the bottom bar.
        this.currentScreen.drawText(graphics, this.currentScreen.backText, 160, 5);
        this.currentScreen.drawText(graphics, this.currentScreen.nextText, 160, 42);
        if (!this.inOptions) {
            if (this.editing) {
                this.currentScreen.drawText(graphics, this.currentScreen.nameText, -3, 20);
                // Centred by halving the free width. For example, a 176-pixel canvas and a
                // 96-pixel text give x 40.
                this.currentScreen.drawText(graphics, this.currentScreen.enterNameText, 55, (this.getWidth() - this.currentScreen.measureText(this.currentScreen.enterNameText)) / 2);
                // Writes the live cursor value into the letter being edited on every repaint, so
                // the shown row always includes the choice that has not been confirmed yet.
                this.currentScreen.nameInputText[this.letterIndex] = this.cursor;
                // Every zero letter adds 3 to the numerator, so the row moves 1.5 pixels right per
                // zero. For example, width 176, measured width 100 and four zero letters give (176
                // - 100 + 12) / 2 = 44.
                this.currentScreen.drawText(graphics, this.currentScreen.nameInputText, 100, (this.getWidth() - this.currentScreen.measureText(this.currentScreen.nameInputText) + countZeros(this.currentScreen.nameInputText) * 3) / 2);
                // Both arrows are placed from the same start value as the row: the left one 20
                // pixels before it, the right one mirrored from the right edge plus 7. With width
                // 176 and start 44, the left arrow goes at 24 and the right at 176 - 44 + 7 = 139.
                graphics.drawImage(this.arrowLeftImage, (this.getWidth() - this.currentScreen.measureText(this.currentScreen.nameInputText) + countZeros(this.currentScreen.nameInputText) * 3) / 2 - 20, 85, 20);
                graphics.drawImage(this.arrowRightImage, this.getWidth() - (this.getWidth() - this.currentScreen.measureText(this.currentScreen.nameInputText) + countZeros(this.currentScreen.nameInputText) * 3) / 2 + 7, 85, 20);
                // trackCursor is set only around this draw and cleared straight after, so no
                // other text is drawn highlighted.
                this.currentScreen.trackCursor = true;
                // Marker under the edited letter: row start x plus letterX, less 13.
                graphics.drawImage(this.arrowUpImage, (this.getWidth() - this.currentScreen.measureText(this.currentScreen.nameInputText) + countZeros(this.currentScreen.nameInputText) * 3) / 2 + this.letterX - 13, 115, 20);
                this.currentScreen.trackCursor = false;
            } else if (this.showingCareerMenu) {
                // The title row is drawn at y -3, the same heading position as the other layouts,
                // with x 20.
                this.currentScreen.drawText(graphics, this.currentScreen.careerText, -3, 20);
                // Arrow pair moves 20 pixels down per careerChoice step, from y 67 (0) to 87 (1).
                graphics.drawImage(this.arrowLeftImage, 108, 67 + 20 * this.careerChoice, 20);
                graphics.drawImage(this.arrowRightImage, 10, 67 + 20 * this.careerChoice, 20);
                this.currentScreen.drawText(graphics, this.currentScreen.newText, 80, (this.getWidth() - this.currentScreen.measureText(this.currentScreen.newText)) / 2);
                this.currentScreen.drawText(graphics, this.currentScreen.continueText, 100, (this.getWidth() - this.currentScreen.measureText(this.currentScreen.continueText)) / 2);
            } else {
                // The arrows sit 13 pixels above the label rows. Cursor 0..3 gives y 37, 57, 77
                // and 97, against labels at 50, 70, 90 and 110.
                graphics.drawImage(this.arrowLeftImage, 115, 37 + 20 * this.cursor, 20);
                graphics.drawImage(this.arrowRightImage, 5, 37 + 20 * this.cursor, 20);
                this.currentScreen.drawText(graphics, this.currentScreen.mainMenuText, -3, 20);
                this.currentScreen.drawText(graphics, this.currentScreen.quickRaceText, 50, (this.getWidth() - this.currentScreen.measureText(this.currentScreen.quickRaceText)) / 2);
                this.currentScreen.drawText(graphics, this.currentScreen.careerText, 70, (this.getWidth() - this.currentScreen.measureText(this.currentScreen.careerText)) / 2);
                this.currentScreen.drawText(graphics, this.currentScreen.optionsText, 90, (this.getWidth() - this.currentScreen.measureText(this.currentScreen.optionsText)) / 2);
                this.currentScreen.drawText(graphics, this.currentScreen.quitText, 110, (this.getWidth() - this.currentScreen.measureText(this.currentScreen.quitText)) / 2);
            }
        } else if (!this.showingControls && !this.showingAbout) {
            // Settings arrows follow optionsRow the same way; row 4 lands at y 117.
            graphics.drawImage(this.arrowLeftImage, 113, 37 + 20 * this.optionsRow, 20);
            graphics.drawImage(this.arrowRightImage, 5, 37 + 20 * this.optionsRow, 20);
            // The options layout draws five labels at y 50 to 130 in 20-pixel steps, one per
            // optionsRow value.
            this.currentScreen.drawText(graphics, this.currentScreen.optionsText, -3, 15);
            this.currentScreen.drawText(graphics, this.currentScreen.fpsText, 50, (this.getWidth() - this.currentScreen.measureText(this.currentScreen.fpsText)) / 2);
            this.currentScreen.drawText(graphics, this.currentScreen.soundSettingText, 70, (this.getWidth() - this.currentScreen.measureText(this.currentScreen.soundSettingText)) / 2);
            this.currentScreen.drawText(graphics, this.currentScreen.controlsText, 90, (this.getWidth() - this.currentScreen.measureText(this.currentScreen.controlsText)) / 2);
            this.currentScreen.drawText(graphics, this.currentScreen.aboutText, 110, (this.getWidth() - this.currentScreen.measureText(this.currentScreen.aboutText)) / 2);
            this.currentScreen.drawText(graphics, this.currentScreen.languageSettingText, 130, (this.getWidth() - this.currentScreen.measureText(this.currentScreen.languageSettingText)) / 2);
        } else if (!this.showingAbout) {
            this.currentScreen.drawText(graphics, this.currentScreen.controlsText, -3, 15);
            this.currentScreen.drawText(graphics, this.currentScreen.gameControlsText, 15, (this.getWidth() - this.currentScreen.measureText(this.currentScreen.gameControlsText)) / 2);
            // The six key rows come from englishScreen in every mode and run from y 97 to 147 in
            // 10-pixel steps, below the seven description rows at y 25 to 85.
            this.englishScreen.drawSmallText(graphics, this.englishScreen.nitroKeyText, 97, 30);
            this.englishScreen.drawSmallText(graphics, this.englishScreen.accelerationKeyText, 107, 30);
            this.englishScreen.drawSmallText(graphics, this.englishScreen.backToRoadKeyText, 117, 30);
            this.englishScreen.drawSmallText(graphics, this.englishScreen.leftKeyText, 127, 30);
            this.englishScreen.drawSmallText(graphics, this.englishScreen.rightKeyText, 137, 30);
            this.englishScreen.drawSmallText(graphics, this.englishScreen.pauseKeyText, 147, 30);
            // state[9] is the persisted mode. Mode 1 draws these rows from the current screen, any
            // other mode from englishScreen.
            if (SettingsStore.getInstance().state[9] == 1) {
                this.currentScreen.drawSmallText(graphics, this.currentScreen.comeFirstText, 25, 2);
                this.currentScreen.drawSmallText(graphics, this.currentScreen.winEveryRaceText, 35, 2);
                this.currentScreen.drawSmallText(graphics, this.currentScreen.earnMoneyText, 45, 2);
                this.currentScreen.drawSmallText(graphics, this.currentScreen.newCarsText, 55, 2);
                this.currentScreen.drawSmallText(graphics, this.currentScreen.moreRacesText, 65, 2);
                this.currentScreen.drawSmallText(graphics, this.currentScreen.moreCoursesText, 75, 2);
                this.currentScreen.drawSmallText(graphics, this.currentScreen.accessibleText, 85, 2);
            } else {
                this.englishScreen.drawSmallText(graphics, this.englishScreen.comeFirstText, 25, 0);
                this.englishScreen.drawSmallText(graphics, this.englishScreen.winEveryRaceText, 35, 0);
                this.englishScreen.drawSmallText(graphics, this.englishScreen.earnMoneyText, 45, 0);
                this.englishScreen.drawSmallText(graphics, this.englishScreen.newCarsText, 55, 0);
                this.englishScreen.drawSmallText(graphics, this.englishScreen.moreRacesText, 65, 0);
                this.englishScreen.drawSmallText(graphics, this.englishScreen.moreCoursesText, 75, 0);
                this.englishScreen.drawSmallText(graphics, this.englishScreen.accessibleText, 85, 0);
            }
        } else if (SettingsStore.getInstance().state[9] != 1) {
            this.currentScreen.drawText(graphics, this.currentScreen.aboutText, -3, 15);
            this.currentScreen.drawText(graphics, this.currentScreen.aboutTitleText, 15, 2);
            this.currentScreen.drawSmallText(graphics, this.currentScreen.titleText, 25, 0);
            this.currentScreen.drawSmallText(graphics, this.currentScreen.copyrightText, 45, 2);
            this.currentScreen.drawSmallText(graphics, this.currentScreen.rightsReservedText, 55, 2);
            this.currentScreen.drawSmallText(graphics, this.currentScreen.websiteText, 65, 0);
            this.currentScreen.drawSmallText(graphics, this.currentScreen.softwareIsText, 85, 2);
            this.currentScreen.drawSmallText(graphics, this.currentScreen.providedWithoutText, 95, 2);
            this.currentScreen.drawSmallText(graphics, this.currentScreen.warrantyText, 105, 2);
            this.currentScreen.drawSmallText(graphics, this.currentScreen.carsAndNamesText, 115, 2);
            this.currentScreen.drawSmallText(graphics, this.currentScreen.shownInGameText, 125, 2);
            this.currentScreen.drawSmallText(graphics, this.currentScreen.inventedText, 135, 2);
            this.currentScreen.drawSmallText(graphics, this.currentScreen.concurrenceText, 145, 2);
        } else {
            this.currentScreen.drawSmallText(graphics, this.currentScreen.aboutText, -3, 15);
            this.currentScreen.drawText(graphics, this.currentScreen.aboutTitleText, 15, 2);
            this.currentScreen.drawSmallText(graphics, this.currentScreen.rightsReservedText, 50, 2);
            this.currentScreen.drawSmallText(graphics, this.currentScreen.carsAndNamesText, 84, 2);
            this.currentScreen.drawSmallText(graphics, this.currentScreen.shownInGameText, 94, 2);
            this.currentScreen.drawSmallText(graphics, this.currentScreen.softwareIsText, 104, 2);
            this.currentScreen.drawSmallText(graphics, this.currentScreen.inventedText, 114, 2);
            this.currentScreen.drawSmallText(graphics, this.currentScreen.providedWithoutText, 124, 2);
            this.englishScreen.drawSmallText(graphics, this.englishScreen.titleText, 20, 0);
            this.englishScreen.drawSmallText(graphics, this.englishScreen.copyrightText, 40, 2);
            this.englishScreen.drawSmallText(graphics, this.englishScreen.websiteText, 64, 0);
        }
        // The red setting is overwritten at once. Black is what the next paint's fillRect uses.
        graphics.setColor(255, 0, 0);
        graphics.setColor(0, 0, 0);
        System.currentTimeMillis();
    }

    public final void keyReleased(final int keyCode) {
    }

    /**
     * Each key pair is tested in its own if. Within a pair the editor, submenu and options checks
     * are separate ifs, each guarded by its own flags, so a press acts only on the layout those
     * flags show.
     */
    public final void keyPressed(final int keyCode) {
        // '6' or its key: in the editor it confirms the current letter and moves right. In the
        // settings list it toggles or cycles the highlighted row.
        if (keyCode == -62 || keyCode == Canvas.KEY_NUM6) {
            // The last index is 9, so confirming at the tenth letter does not advance. The next
            // letter starts at value 1.
            if (this.letterIndex < 9 && this.editing) {
                this.currentScreen.nameInputText[this.letterIndex] = this.cursor;
                ++this.letterIndex;
                this.cursor = 1;
            }
            // Settings keys act only on the options list itself, not on the controls or about
            // page.
            if (this.inOptions && !this.showingControls && !this.showingAbout) {
                // Row 0 flips fpsOn and mirrors it into the current screen and Bimmer.showFps,
                // which is where the value is kept between screens.
                if (this.optionsRow == 0) {
                    if (!this.fpsOn) {
                        this.fpsOn = true;
                        this.currentScreen.setFpsOn(this.fpsOn);
                        Bimmer.getInstance().showFps = this.fpsOn;
                    } else {
                        this.fpsOn = false;
                        this.currentScreen.setFpsOn(this.fpsOn);
                        Bimmer.getInstance().showFps = this.fpsOn;
                    }
                } else if (this.optionsRow == 1) {
                    if (!this.soundOn) {
                        this.soundOn = true;
                        this.currentScreen.setSoundOn(this.soundOn);
                        Bimmer.getInstance().musicEnabled = this.soundOn;
                        // musicPlaying is cleared before music is started or stopped, on both
                        // paths of the toggle.
                        Bimmer.getInstance().musicPlaying = false;
                        Bimmer.getInstance().startMusic();
                    } else {
                        this.soundOn = false;
                        this.currentScreen.setSoundOn(this.soundOn);
                        Bimmer.getInstance().musicEnabled = this.soundOn;
                        Bimmer.getInstance().musicPlaying = false;
                        Bimmer.getInstance().stopMusic();
                    }
                } else if (this.optionsRow == 4) {
                    // The mode cycles forward through 0..5, wrapping from 5 back to 0.
                    if (this.languageIndex < 5) {
                        ++this.languageIndex;
                    } else {
                        this.languageIndex = 0;
                    }
                    // The new mode is stored and saved first, and the six ifs then read it back
                    // from state[9]. Each value 0..5 matches exactly one of them, so one new
                    // screen object replaces Bimmer.currentScreen.
                    SettingsStore.getInstance().state[9] = (byte)this.languageIndex;
                    SettingsStore.getInstance().saveState();
                    if (SettingsStore.getInstance().state[9] == 0) {
                        Bimmer.currentScreen = new TextRenderer();
                    }
                    if (SettingsStore.getInstance().state[9] == 1) {
                        Bimmer.currentScreen = new HelpScreen();
                    }
                    if (SettingsStore.getInstance().state[9] == 2) {
                        Bimmer.currentScreen = new FontRenderer();
                    }
                    if (SettingsStore.getInstance().state[9] == 3) {
                        Bimmer.currentScreen = new TextScreen();
                    }
                    if (SettingsStore.getInstance().state[9] == 4) {
                        Bimmer.currentScreen = new GlyphFont();
                    }
                    if (SettingsStore.getInstance().state[9] == 5) {
                        Bimmer.currentScreen = new ModeSixScreen();
                    }
                    // The new screen starts without the flags, so sound and music are copied into
                    // it. Its name is reset to its own default.
                    this.currentScreen = Bimmer.currentScreen;
                    this.soundOn = Bimmer.getInstance().musicEnabled;
                    this.fpsOn = Bimmer.getInstance().showFps;
                    this.currentScreen.setFpsOn(this.fpsOn);
                    this.currentScreen.setSoundOn(this.soundOn);
                    for (int i = 0; i < 10; ++i) {
                        this.currentScreen.nameInputText[i] = this.currentScreen.playerText[i];
                    }
                }
            }
        }
        // '8' or its key moves down. Outside the editor the cursor also moves while the career
        // submenu is shown, but backing out with -1 resets it to 0.
        if (keyCode == -60 || keyCode == Canvas.KEY_NUM8) {
            if (this.showingCareerMenu) {
                if (this.careerChoice == 1) {
                    this.careerChoice = 0;
                } else {
                    this.careerChoice = 1;
                }
            }
            // Editor letter values cycle 0..25, wrapping from 25 back to 0.
            if (this.editing) {
                if (this.cursor < 25) {
                    ++this.cursor;
                } else {
                    this.cursor = 0;
                }
            } else {
                // Outside the editor both optionsRow (0..4, settings only) and cursor (0..3)
                // advance. In settings the cursor also moves, but only optionsRow is drawn there.
                if (this.inOptions && !this.showingControls && !this.showingAbout) {
                    if (this.optionsRow < 4) {
                        ++this.optionsRow;
                    } else {
                        this.optionsRow = 0;
                    }
                }
                if (this.cursor < 3) {
                    ++this.cursor;
                } else {
                    this.cursor = 0;
                }
            }
        }
        // '2' or its key mirrors the '8' handling in reverse. In the editor, letter 0 wraps to 25.
        // optionsRow 0 wraps to 4, and cursor 0 wraps to 3.
        if (keyCode == -59 || keyCode == Canvas.KEY_NUM2) {
            if (this.showingCareerMenu) {
                if (this.careerChoice == 1) {
                    this.careerChoice = 0;
                } else {
                    this.careerChoice = 1;
                }
            }
            if (this.editing) {
                if (this.cursor > 0) {
                    --this.cursor;
                } else {
                    this.cursor = 25;
                }
            } else {
                if (this.inOptions && !this.showingControls && !this.showingAbout) {
                    if (this.optionsRow > 0) {
                        --this.optionsRow;
                    } else {
                        this.optionsRow = 4;
                    }
                }
                if (this.cursor > 0) {
                    --this.cursor;
                } else {
                    this.cursor = 3;
                }
            }
        }
        // '4' or its key: in the editor it clears the current letter to 0 and steps back. It takes
        // the previous letter's stored value as the cursor so that letter can be re-edited. In
        // settings it acts like the '6' key, except that the mode steps backward.
        if (keyCode == -61 || keyCode == Canvas.KEY_NUM4) {
            if (this.letterIndex > 0 && this.editing) {
                // The cleared slot keeps 0 when the index moves back. paint then writes the cursor
                // only into the new index, so countZeros counts the cleared slot and the row
                // shifts as described in paint.
                this.currentScreen.nameInputText[this.letterIndex] = 0;
                --this.letterIndex;
                this.cursor = this.currentScreen.nameInputText[this.letterIndex];
            }
            if (this.inOptions && !this.showingControls && !this.showingAbout) {
                if (this.optionsRow == 0) {
                    if (!this.fpsOn) {
                        this.fpsOn = true;
                        this.currentScreen.setFpsOn(this.fpsOn);
                        Bimmer.getInstance().showFps = this.fpsOn;
                    } else {
                        this.fpsOn = false;
                        this.currentScreen.setFpsOn(this.fpsOn);
                        Bimmer.getInstance().showFps = this.fpsOn;
                    }
                } else if (this.optionsRow == 1) {
                    if (!this.soundOn) {
                        this.soundOn = true;
                        this.currentScreen.setSoundOn(this.soundOn);
                        Bimmer.getInstance().musicEnabled = this.soundOn;
                        Bimmer.getInstance().musicPlaying = false;
                        Bimmer.getInstance().startMusic();
                    } else {
                        this.soundOn = false;
                        this.currentScreen.setSoundOn(this.soundOn);
                        Bimmer.getInstance().musicEnabled = this.soundOn;
                        Bimmer.getInstance().musicPlaying = false;
                        Bimmer.getInstance().stopMusic();
                    }
                } else if (this.optionsRow == 4) {
                    // The mode cycles backward: 0 wraps to 5, the others step down by one.
                    if (this.languageIndex > 0) {
                        --this.languageIndex;
                    } else {
                        this.languageIndex = 5;
                    }
                    SettingsStore.getInstance().state[9] = (byte)this.languageIndex;
                    SettingsStore.getInstance().saveState();
                    if (SettingsStore.getInstance().state[9] == 0) {
                        Bimmer.currentScreen = new TextRenderer();
                    }
                    if (SettingsStore.getInstance().state[9] == 1) {
                        Bimmer.currentScreen = new HelpScreen();
                    }
                    if (SettingsStore.getInstance().state[9] == 2) {
                        Bimmer.currentScreen = new FontRenderer();
                    }
                    if (SettingsStore.getInstance().state[9] == 3) {
                        Bimmer.currentScreen = new TextScreen();
                    }
                    if (SettingsStore.getInstance().state[9] == 4) {
                        Bimmer.currentScreen = new GlyphFont();
                    }
                    if (SettingsStore.getInstance().state[9] == 5) {
                        Bimmer.currentScreen = new ModeSixScreen();
                    }
                    // As with the '6' key, the menu's own reference follows the new screen, and
                    // the flags and default name are copied into it.
                    this.currentScreen = Bimmer.currentScreen;
                    this.soundOn = Bimmer.getInstance().musicEnabled;
                    this.fpsOn = Bimmer.getInstance().showFps;
                    this.currentScreen.setFpsOn(this.fpsOn);
                    this.currentScreen.setSoundOn(this.soundOn);
                    for (int i = 0; i < 10; ++i) {
                        this.currentScreen.nameInputText[i] = this.currentScreen.playerText[i];
                    }
                }
            }
        }
        // Select. The career submenu is checked before inOptions, and inOptions before the editor,
        // so only the innermost shown layout reacts.
        if (keyCode == -26 || keyCode == Canvas.KEY_NUM5) {
            if (this.showingCareerMenu) {
                this.showingCareerMenu = false;
                // Submenu choice 1 goes to the garage. Choice 0 resets state[0..7]
                // (state[1] to 35, the rest to 0), saves it and opens the editor on the default
                // name.
                if (this.careerChoice == 1) {
                    // Continuing leaves the saved career state and stored name untouched.
                    Bimmer.getInstance().showGarageLoading();
                } else {
                    SettingsStore.getInstance().state[0] = 0;
                    SettingsStore.getInstance().state[1] = 35;
                    SettingsStore.getInstance().state[2] = 0;
                    SettingsStore.getInstance().state[3] = 0;
                    SettingsStore.getInstance().state[4] = 0;
                    SettingsStore.getInstance().state[5] = 0;
                    SettingsStore.getInstance().state[6] = 0;
                    SettingsStore.getInstance().state[7] = 0;
                    SettingsStore.getInstance().saveState();
                    for (int i = 0; i < 10; ++i) {
                        this.currentScreen.nameInputText[i] = this.currentScreen.playerText[i];
                    }
                    this.editing = true;
                    // This assignment is replaced two lines below by the first letter's stored
                    // value.
                    this.cursor = 0;
                    // Editing starts on the first letter with the cursor showing its stored value.
                    this.letterIndex = 0;
                    this.cursor = this.currentScreen.nameInputText[0];
                    this.careerChoice = 0;
                }
            } else if (!this.inOptions) {
                if (this.editing) {
                    // Confirming in the editor saves all ten letters over the latest record. The
                    // store is then closed and the garage shown. Record failures are
                    // ignored, so the screen change always happens.
                    for (int i = 0; i < 10; ++i) {
                        // The edited letters, including any still shown only through the cursor,
                        // are taken from nameInputText. paint writes the cursor into the current
                        // letter on each repaint.
                        this.saveBuffer[i] = (byte)this.currentScreen.nameInputText[i];
                    }
                    try {
                        this.recordStore = RecordStore.openRecordStore("name", true);
                        // The record overwritten is the one whose ID equals the record count, the
                        // same record loadResources reads. Any RMS failure here is swallowed, so
                        // the name may simply stay unchanged.
                        this.recordStore.setRecord(this.recordStore.getNumRecords(), this.saveBuffer, 0, this.saveBuffer.length);
                    } catch (RecordStoreFullException ex) {
                    } catch (RecordStoreNotOpenException ex) {
                    } catch (RecordStoreException ex) {}
                    try {
                        this.recordStore.closeRecordStore();
                    } catch (RecordStoreNotOpenException ex) {
                    } catch (RecordStoreException ex) {}
                    Bimmer.getInstance().showGarageLoading();
                } else {
                    // Quick race sets fastMode and quickRace before the race is loaded. Career
                    // clears fastMode.
                    if (this.cursor == 0) {
                        Bimmer.getInstance().fastMode = true;
                        Bimmer.getInstance().quickRace = true;
                        Bimmer.getInstance().showRaceLoading();
                    }
                    if (this.cursor == 1) {
                        this.showingCareerMenu = true;
                        Bimmer.getInstance().fastMode = false;
                    }
                    if (this.cursor == 2) {
                        this.inOptions = true;
                        // The cursor is reset to 0 after the cursor == 0 test has already run.
                        // Because the tests run in order, entering the options does not also start
                        // a quick race, and the later cursor == 3 test stays false.
                        this.cursor = 0;
                    }
                    if (this.cursor == 3) {
                        Bimmer.exitApp();
                    }
                }
            } else if (!this.showingControls && !this.showingAbout) {
                // Rows 0, 1 and 4 leave the options and store the frame-rate flag. Rows 2 and 3
                // open the controls and about pages. Inside a page, select just closes it.
                if (this.optionsRow == 0 || this.optionsRow == 1 || this.optionsRow == 4) {
                    // Rows 0, 1 and 4 act as a way back to the main list. The cursor goes to 0 so
                    // its arrows start on the first entry.
                    this.inOptions = false;
                    this.cursor = 0;
                    Bimmer.getInstance().showFps = this.fpsOn;
                } else if (this.optionsRow == 2) {
                    this.showingControls = true;
                } else if (this.optionsRow == 3) {
                    this.showingAbout = true;
                }
            } else if (!this.showingAbout) {
                this.showingControls = false;
            } else {
                this.showingAbout = false;
            }
        }
        // Code -4 repeats the select handling with two differences: quick race here leaves
        // fastMode as it was, and career does not clear fastMode.
        if (keyCode == -4) {
            if (this.showingCareerMenu) {
                this.showingCareerMenu = false;
                if (this.careerChoice == 1) {
                    Bimmer.getInstance().showGarageLoading();
                } else {
                    SettingsStore.getInstance().state[0] = 0;
                    SettingsStore.getInstance().state[1] = 35;
                    SettingsStore.getInstance().state[2] = 0;
                    SettingsStore.getInstance().state[3] = 0;
                    SettingsStore.getInstance().state[4] = 0;
                    SettingsStore.getInstance().state[5] = 0;
                    SettingsStore.getInstance().state[6] = 0;
                    SettingsStore.getInstance().state[7] = 0;
                    SettingsStore.getInstance().saveState();
                    for (int i = 0; i < 10; ++i) {
                        this.currentScreen.nameInputText[i] = this.currentScreen.playerText[i];
                    }
                    this.editing = true;
                    this.cursor = 0;
                    this.letterIndex = 0;
                    this.cursor = this.currentScreen.nameInputText[0];
                    this.careerChoice = 0;
                }
            } else if (!this.inOptions) {
                if (this.editing) {
                    for (int i = 0; i < 10; ++i) {
                        this.saveBuffer[i] = (byte)this.currentScreen.nameInputText[i];
                    }
                    try {
                        this.recordStore = RecordStore.openRecordStore("name", true);
                        this.recordStore.setRecord(this.recordStore.getNumRecords(), this.saveBuffer, 0, this.saveBuffer.length);
                    } catch (RecordStoreFullException ex) {
                    } catch (RecordStoreNotOpenException ex) {
                    } catch (RecordStoreException ex) {}
                    try {
                        this.recordStore.closeRecordStore();
                    } catch (RecordStoreNotOpenException ex) {
                    } catch (RecordStoreException ex) {}
                    Bimmer.getInstance().showGarageLoading();
                } else {
                    if (this.cursor == 0) {
                        Bimmer.getInstance().quickRace = true;
                        Bimmer.getInstance().showRaceLoading();
                    }
                    if (this.cursor == 1) {
                        this.showingCareerMenu = true;
                    }
                    if (this.cursor == 2) {
                        this.inOptions = true;
                        this.cursor = 0;
                    }
                    if (this.cursor == 3) {
                        Bimmer.exitApp();
                    }
                }
            } else if (!this.showingControls && !this.showingAbout) {
                if (this.optionsRow == 0 || this.optionsRow == 1 || this.optionsRow == 4) {
                    this.inOptions = false;
                    this.cursor = 0;
                    Bimmer.getInstance().showFps = this.fpsOn;
                } else if (this.optionsRow == 2) {
                    this.showingControls = true;
                } else if (this.optionsRow == 3) {
                    this.showingAbout = true;
                }
            } else if (!this.showingAbout) {
                this.showingControls = false;
            } else {
                this.showingAbout = false;
            }
        }
        // Code -1 backs out one level: editor or submenu to the main list, options to the main
        // list with the frame-rate flag stored, a page to the options list.
        if (keyCode == -1) {
            if (!this.inOptions) {
                if (this.editing) {
                    // Leaving the editor writes nothing to the record store. The career reset made
                    // on entering the editor has already been saved by then.
                    this.editing = false;
                    this.cursor = 0;
                } else {
                    this.showingCareerMenu = false;
                    this.cursor = 0;
                }
            } else if (!this.showingControls && !this.showingAbout) {
                // Leaving the options list by this key also writes the frame-rate flag back, as
                // the select key does.
                this.inOptions = false;
                this.cursor = 0;
                Bimmer.getInstance().showFps = this.fpsOn;
            } else if (!this.showingAbout) {
                // Closing a page returns to the options list with optionsRow unchanged.
                this.showingControls = false;
            } else {
                this.showingAbout = false;
            }
        }
    }
}
