import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.app.Headless;

/**
 * Runs Bimmer as its host does: the MIDlet started headless in this JVM, with record stores in
 * memory. Tests then drive the shown canvas by keyPressed and paint it into an image themselves,
 * so each screen change cancels the repaint timer Bimmer starts for it.
 */
final class Host {
    /** The colour of the placeholder font sheet, which every text is drawn in. */
    static final int FONT = 0xffa000;

    static synchronized void start() throws Exception {
        // The MIDlet starts once per JVM. Every test after that shares it, with its record stores
        // and settings.
        if (Bimmer.getInstance() == null) {
            Thread host = new Thread() {
                public void run() {
                    Headless.main(new String[] {"--appclassloader", "system", "--rms", "memory", "Bimmer"});
                }
            };
            // As a daemon the host thread does not keep the JVM alive after the tests.
            host.setDaemon(true);
            host.start();
            // Waits at most 500 × 20 ms, 10 s, for the MIDlet and its first screen.
            for (int i = 0; i < 500 && (Bimmer.getInstance() == null || current() == null); i++) {
                Thread.sleep(20);
            }
        }
        settle();
    }

    static Displayable current() {
        return Bimmer.getInstance() == null ? null : Display.getDisplay(Bimmer.getInstance()).getCurrent();
    }

    /**
     * Stops the repaint timer of the latest screen and waits until that screen is shown and the
     * paint that showing it asks for has run.
     */
    static void settle() throws InterruptedException {
        if (Bimmer.timer != null) {
            // Only the latest timer is cancelled. Once it is, only the tests' own paints draw.
            Bimmer.timer.cancel();
        }
        // A callSerially runnable runs after the repaints pending when it was queued. The second
        // round catches a paint asked for during the first.
        for (int round = 0; round < 2; round++) {
            final CountDownLatch done = new CountDownLatch(1);
            Display.getDisplay(Bimmer.getInstance()).callSerially(new Runnable() {
                public void run() {
                    done.countDown();
                }
            });
            // On a timeout the wait ends without failing, and the test goes on.
            done.await(5, TimeUnit.SECONDS);
        }
    }

    /**
     * Calls the method on the display's event thread, where the host delivers keys and paints, so
     * that no paint of the host's runs beside it; waits for it and rethrows what it throws.
     */
    static void onEventThread(final Method method, final Object target, final Object... args) throws Exception {
        final Exception[] failure = new Exception[1];
        final CountDownLatch done = new CountDownLatch(1);
        Display.getDisplay(Bimmer.getInstance()).callSerially(new Runnable() {
            public void run() {
                try {
                    method.invoke(target, args);
                } catch (Exception e) {
                    // Failures of the method itself arrive wrapped in InvocationTargetException.
                    failure[0] = e;
                }
                done.countDown();
            }
        });
        // After a 5 s timeout, failure may still be unset and the call returns quietly.
        done.await(5, TimeUnit.SECONDS);
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    static void press(int... keys) throws Exception {
        for (int key : keys) {
            // current() is read for each key, so after a key that changes the screen, the next key
            // goes to the new screen.
            onEventThread(current().getClass().getMethod("keyPressed", int.class), current(), key);
            settle();
        }
    }

    static void release(int key) throws Exception {
        // Unlike press, no settle follows.
        onEventThread(current().getClass().getMethod("keyReleased", int.class), current(), key);
    }

    /** Paints the shown canvas once into an image of its size. */
    static Image paint() throws Exception {
        Canvas canvas = (Canvas) current();
        Image image = Image.createImage(canvas.getWidth(), canvas.getHeight());
        // getDeclaredMethod finds the protected paint, but only where the canvas's own class
        // declares it.
        Method paint = canvas.getClass().getDeclaredMethod("paint", Graphics.class);
        paint.setAccessible(true);
        onEventThread(paint, canvas, image.getGraphics());
        settle();
        return image;
    }

    /** Paints until the shown screen is of the given class, as a loading screen hands over. */
    static void paintUntil(Class screen) throws Exception {
        // At most 500 paints with 10 ms sleeps before giving up.
        for (int i = 0; i < 500 && !screen.isInstance(current()); i++) {
            paint();
            Thread.sleep(10);
        }
        if (!screen.isInstance(current())) {
            throw new AssertionError("still on " + current() + ", not " + screen.getName());
        }
    }

    /** Fails unless the timer was cancelled: a cancelled Timer takes no more tasks. */
    static void assertCancelled(Timer timer) {
        try {
            timer.schedule(new TimerTask() {
                public void run() {
                }
            }, 0);
        } catch (IllegalStateException cancelled) {
            return;
        }
        throw new AssertionError("the timer still repaints");
    }

    static int pixel(Image image, int x, int y) {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // The mask drops alpha, so values compare as plain 0xRRGGBB.
        return rgb[0] & 0xffffff;
    }

    /** The first and last x of font-coloured pixels on row y, or null if there are none. */
    static int[] textSpan(Image image, int y) {
        int first = -1;
        int last = -1;
        for (int x = 0; x < image.getWidth(); x++) {
            if (pixel(image, x, y) == FONT) {
                if (first < 0) {
                    first = x;
                }
                last = x;
            }
        }
        return first < 0 ? null : new int[] {first, last};
    }

    static int coins() {
        return SettingsStore.getInstance().state[0] * 100 + SettingsStore.getInstance().state[1];
    }

    /** The settings as saved in the record store, read back as a new start would. */
    static byte[] savedState() {
        SettingsStore live = SettingsStore.instance;
        // A new SettingsStore replaces instance, so the live one is put back afterwards.
        byte[] saved = new SettingsStore().state;
        SettingsStore.instance = live;
        return saved;
    }
}
