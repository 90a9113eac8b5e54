import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.Test;

/** The MIDlet's life cycle: start, pause and resume. */
public class StartTest {
    @Test
    public void freshStartShowsTheLanguageListAndResumeKeepsIt() throws Exception {
        Host.start();
        assertTrue(Host.current() instanceof MainCanvas);
        Image screen = Host.paint();
        // The title and six languages, one row each 20 pixels from y 10.
        for (int row = 0; row < 7; row++) {
            assertNotNull("row " + row, Host.textSpan(screen, 18 + 20 * row));
        }

        // The host resumes a paused MIDlet with startApp: the same screen and music go on.
        for (int i = 0; i < 500 && Bimmer.getInstance().music == null; i++) {
            Thread.sleep(10);
        }
        Player music = Bimmer.getInstance().music;
        MainCanvas shown = Bimmer.startScreen;
        Bimmer.getInstance().pauseApp();
        Bimmer.getInstance().startApp();
        Host.settle();
        // Resuming builds neither a new start screen nor a new Player.
        assertSame(shown, Host.current());
        assertSame(shown, Bimmer.startScreen);
        assertSame(music, Bimmer.getInstance().music);
    }
}
