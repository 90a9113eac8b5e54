import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.Test;

/** The first-run language choice, the options menu and the name editor, over BaseScreen. */
public class LanguageTest {
    /**
     * The index is the mode in state[9], so MODES[mode] is the class that mode uses.
     */
    static final Class[] MODES = {
        TextRenderer.class, HelpScreen.class, FontRenderer.class, TextScreen.class, GlyphFont.class, ModeSixScreen.class
    };

    @Before
    public void startGame() throws Exception {
        Host.start();
    }

    static BaseScreen[] allLanguages() {
        return new BaseScreen[] {new TextRenderer(), new HelpScreen(), new FontRenderer(), new TextScreen(), new GlyphFont(), new ModeSixScreen()};
    }

    /** The text in the large font, centred on the row at y; blanks at its end draw nothing. */
    static void assertDrawnCentred(Image screen, int y, BaseScreen texts, int[] codes) {
        // Row 8 below the text's top crosses the large glyphs.
        int[] span = Host.textSpan(screen, y + 8);
        int length = codes.length;
        // The loop needs at least one code that is not a blank.
        while (codes[length - 1] == 0 || codes[length - 1] == 99) {
            length--;
        }
        int[] shown = new int[length];
        System.arraycopy(codes, 0, shown, 0, length);
        // The start x centres the whole buffer, blanks included. The width counts only the trimmed
        // codes.
        assertEquals((screen.getWidth() - texts.measureText(codes)) / 2, span[0]);
        assertEquals(texts.measureText(shown), span[1] - span[0] + 1);
    }

    @Test
    public void optionsRowsRewriteTheirLabelsAndTheLanguageRowCycles() throws Exception {
        Bimmer.getInstance().showMenu();
        Host.settle();
        MenuCanvas menu = Bimmer.menuScreen;
        int mode = SettingsStore.getInstance().state[9];
        boolean frameRate = Bimmer.getInstance().showFps;
        // 8, 8, 5 opens the options. 6 then flips the frame-rate row.
        Host.press(56, 56, 53);
        int[] label = menu.currentScreen.fpsText.clone();
        Host.press(54);
        assertEquals(!frameRate, Bimmer.getInstance().showFps);
        assertFalse(java.util.Arrays.equals(label, menu.currentScreen.fpsText));
        assertDrawnCentred(Host.paint(), 50, menu.currentScreen, menu.currentScreen.fpsText);

        label = menu.currentScreen.soundSettingText.clone();
        Host.press(56, 54);
        assertFalse(Bimmer.getInstance().musicEnabled);
        assertFalse(java.util.Arrays.equals(label, menu.currentScreen.soundSettingText));
        assertDrawnCentred(Host.paint(), 70, menu.currentScreen, menu.currentScreen.soundSettingText);

        // Three more downs reach the language row, where 6 moves one mode forward, wrapping after
        // 5.
        Host.press(56, 56, 56, 54);
        assertEquals((mode + 1) % 6, SettingsStore.getInstance().state[9]);
        assertEquals((mode + 1) % 6, Host.savedState()[9]);
        assertSame(MODES[(mode + 1) % 6], Bimmer.currentScreen.getClass());
        assertSame(Bimmer.currentScreen, menu.currentScreen);
        Image screen = Host.paint();
        assertDrawnCentred(screen, 130, menu.currentScreen, menu.currentScreen.languageSettingText);
        // The new language's rows show the settings the old one had.
        BaseScreen fresh = (BaseScreen) MODES[(mode + 1) % 6].newInstance();
        fresh.setFpsOn(!frameRate);
        fresh.setSoundOn(false);
        assertTrue(java.util.Arrays.equals(fresh.fpsText, menu.currentScreen.fpsText));
        assertTrue(java.util.Arrays.equals(fresh.soundSettingText, menu.currentScreen.soundSettingText));
        // 4 moves one mode back.
        Host.press(52);
        assertEquals(mode, SettingsStore.getInstance().state[9]);
        assertSame(MODES[mode], Bimmer.currentScreen.getClass());
    }

    @Test
    public void nameEditorCursorFollowsTheEditedLetter() throws Exception {
        Bimmer.getInstance().showMenu();
        Host.settle();
        MenuCanvas menu = Bimmer.menuScreen;
        BaseScreen texts = menu.currentScreen;
        Host.press(56, 53, 53);
        assertTrue(menu.editing);
        Host.press(54, 54);
        Image screen = Host.paint();
        assertEquals(2, menu.letterIndex);
        // letterX is the width of the letters before the edited one.
        assertEquals(texts.measureText(new int[] {texts.nameInputText[0], texts.nameInputText[1]}), menu.letterX);
        assertFalse(texts.trackCursor);
        int zeros = 0;
        for (int i = 0; i < 10; i++) {
            zeros += texts.nameInputText[i] == 0 ? 1 : 0;
        }
        // This is the expected marker x as the editor places it. The pixel at +1 must be marker
        // blue and the one at -1 must not, so the marker starts exactly there.
        int marker = (screen.getWidth() - texts.measureText(texts.nameInputText) + zeros * 3) / 2 + menu.letterX - 13;
        assertEquals(0x0078ff, Host.pixel(screen, marker + 1, 116));
        assertNotEquals(0x0078ff, Host.pixel(screen, marker - 1, 116));
        // Backing out and starting a new career again edits from the first letter, over the
        // default name.
        Host.press(-1, 56, 53, 53);
        assertTrue(menu.editing);
        assertEquals(0, menu.letterIndex);
        Host.paint();
        assertArrayEquals(texts.playerText, texts.nameInputText);
    }

    /** The width of the codes drawn at x 0 in the large (0), medium (1) or small (2) font. */
    static int drawnWidth(BaseScreen texts, int font, int[] codes) {
        // The image is 16 rows tall, so row 8 crosses each font's glyphs.
        Image image = Image.createImage(132, 16);
        if (font == 0) {
            texts.drawText(image.getGraphics(), codes, 0, 0);
        } else if (font == 1) {
            texts.drawMediumText(image.getGraphics(), codes, 0, 0);
        } else {
            texts.drawSmallText(image.getGraphics(), codes, 0, 0);
        }
        int[] span = Host.textSpan(image, 8);
        return span[1] - span[0] + 1;
    }

    /** Only blank slots of the text changed, and they now hold the given codes in order. */
    static void assertWrittenIntoBlanks(String name, int[] before, int[] after, int... codes) {
        int changed = 0;
        for (int i = 0; i < before.length; i++) {
            if (before[i] != after[i]) {
                // A slot may change only where it was blank.
                assertEquals(name, 0, before[i]);
                assertEquals(name, codes[changed++], after[i]);
            }
        }
        assertEquals(name, codes.length, changed);
    }

    @Test
    public void everyLanguageMeasuresSkipsPaddingTracksTheCursorAndPlacesItsDigits() throws Exception {
        Bimmer.getInstance().showMenu();
        Host.settle();
        for (BaseScreen texts : allLanguages()) {
            String name = texts.getClass().getName();
            // A text shorter than its buffer measures as its own codes: the rest holds 99.
            int padded = 0;
            int[] codes = null;
            int[][] buffers = {texts.quitText, texts.soundText, texts.lockedText, texts.garageText};
            for (int b = 0; b < buffers.length; b++) {
                int length = 0;
                while (length < buffers[b].length && buffers[b][length] != 99) {
                    length++;
                }
                codes = new int[length];
                System.arraycopy(buffers[b], 0, codes, 0, length);
                padded += length < buffers[b].length ? 1 : 0;
                assertEquals(name, texts.measureText(codes), texts.measureText(buffers[b]));
                assertEquals(name, texts.measureMediumText(codes), texts.measureMediumText(buffers[b]));
            }
            // At least one buffer must be padded, or the check shows nothing.
            assertTrue(name, padded > 0);

            // The large font's measure writes the width up to the edited letter into the menu's letterX.
            Bimmer.menuScreen.letterIndex = 2;
            Bimmer.menuScreen.letterX = -1;
            texts.trackCursor = true;
            texts.measureText(codes);
            assertEquals(name, texts.measureText(new int[] {codes[0], codes[1]}), Bimmer.menuScreen.letterX);

            // The place digit and the prize go into the blank slots after the word, not over a letter.
            int[] place = texts.placeText.clone();
            texts.setPlaceDigit(3);
            // 3 is written as code 103.
            assertWrittenIntoBlanks(name, place, texts.placeText, 103);
            int[] prize = texts.prizeText.clone();
            texts.setPrizeDigits(25);
            // 25 is written as 102 then 105.
            assertWrittenIntoBlanks(name, prize, texts.prizeText, 102, 105);

            // A digit advances by its own width in every font: two ones meet with no gap or
            // overlap, and measure as they are drawn.
            int[] ones = {101, 101};
            for (int font = 0; font < 3; font++) {
                assertEquals(name + " font " + font, 2 * drawnWidth(texts, font, new int[] {101}), drawnWidth(texts, font, ones));
            }
            assertEquals(name, texts.measureText(ones), drawnWidth(texts, 0, ones));
            assertEquals(name, texts.measureMediumText(ones), drawnWidth(texts, 1, ones));
        }
        // letterIndex is put back because the menu screen is shared with later tests.
        Bimmer.menuScreen.letterIndex = 0;
    }
}
