import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class StartTest {
    @Test
    public void freshStartShowsTheFirstRunLanguageList() throws Exception {
        Host.start();
        assertTrue(Host.current() instanceof MainCanvas);
        Image screen = Host.paint();
        // The title and six languages, one row each 20 pixels from y 10.
        for (int row = 0; row < 7; row++) {
            assertNotNull("row " + row, Host.textSpan(screen, 18 + 20 * row));
        }
    }
}
