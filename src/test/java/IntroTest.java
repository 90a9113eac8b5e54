import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The intro, on a fresh start: music prompt, picture, logo, the menu picture, the main menu. */
public class IntroTest {
    @Test
    public void introReachesTheMainMenu() throws Exception {
        Host.start();
        MainCanvas intro = Bimmer.startScreen;
        // Two presses of 5 lead from the music prompt to the picture.
        Host.press(53, 53);
        assertTrue(intro.showingAd);
        // The picture stays three seconds.
        intro.startTime -= 3000;
        Host.paint();
        assertTrue(intro.showingLogo);
        Host.paintUntil(HighScoreScreen.class);
        // This pixel is from the menu picture, not the plain fill.
        assertEquals(0x282828, Host.pixel(Host.paint(), 20, 90));
        Host.press(53);
        assertTrue(Host.current() instanceof MenuCanvas);
        // The main menu's four rows.
        for (int row = 0; row < 4; row++) {
            // The rows are 20 apart, from y 58.
            assertNotNull("row " + row, Host.textSpan(Host.paint(), 58 + 20 * row));
        }
    }
}
