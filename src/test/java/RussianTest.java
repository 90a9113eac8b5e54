import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** Russian, mode 1, the second entry of the first-run list, on a fresh start. */
public class RussianTest {
    @Test
    public void choosingRussianDrawsTheMenusFromHelpScreen() throws Exception {
        Host.start();
        // 56 then 53 picks the second entry, stored as mode 1 in state[9].
        Host.press(56, 53);
        assertEquals(1, SettingsStore.getInstance().state[9]);
        assertTrue(Bimmer.currentScreen instanceof HelpScreen);
        BaseScreen russian = Bimmer.currentScreen;
        LanguageTest.assertDrawnCentred(Host.paint(), 70, russian, russian.soundText);

        Bimmer.getInstance().showMenu();
        Host.settle();
        Image screen = Host.paint();
        LanguageTest.assertDrawnCentred(screen, 50, russian, russian.quickRaceText);
        LanguageTest.assertDrawnCentred(screen, 70, russian, russian.careerText);
        // Options, then the controls page: its rules lines come from HelpScreen at x 2.
        Host.press(56, 56, 53, 56, 56, 53);
        screen = Host.paint();
        for (int line = 0; line < 7; line++) {
            // Seven rules lines, 10 pixels apart from y 25, each starting at x 2.
            assertEquals("line " + line, 2, Host.textSpan(screen, 25 + 10 * line + 3)[0]);
        }
    }
}
