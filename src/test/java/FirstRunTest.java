import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** The first-run language choice, on a fresh start. */
public class FirstRunTest {
    @Test
    public void firstRunChoiceStoresTheModeAndDrawsThatLanguage() throws Exception {
        Host.start();
        MainCanvas start = Bimmer.startScreen;
        // A state[8] of 0 marks a start on which no language has been chosen yet.
        assertTrue(Host.current() == start && SettingsStore.getInstance().state[8] == 0);
        // The codes are the digits as Canvas sends them. 8, 8, 2, 8 ends on row 2, and 5 chooses
        // it.
        Host.press(56, 56, 50, 56, 53);
        assertEquals(2, SettingsStore.getInstance().state[9]);
        assertEquals(1, SettingsStore.getInstance().state[8]);
        // Reading back from the store shows that the choice was saved, not only held.
        assertEquals(2, Host.savedState()[9]);
        assertEquals(1, Host.savedState()[8]);
        // A save overwrites the settings record rather than adding one.
        RecordStore settings = RecordStore.openRecordStore("zxv", false);
        assertEquals(1, settings.getNumRecords());
        settings.closeRecordStore();
        // Mode 2 is FontRenderer, as in LanguageTest.MODES.
        assertTrue(Bimmer.currentScreen instanceof FontRenderer);
        // The music prompt that follows is drawn in the chosen language.
        Image screen = Host.paint();
        LanguageTest.assertDrawnCentred(screen, 70, Bimmer.currentScreen, Bimmer.currentScreen.soundText);
        LanguageTest.assertDrawnCentred(screen, 110, Bimmer.currentScreen, Bimmer.currentScreen.noText);
    }

}
