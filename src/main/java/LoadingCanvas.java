import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A full-screen canvas that flashes a loading label and draws a progress bar from Bimmer's
 * loadingSteps.
 */
public final class LoadingCanvas extends Canvas
{
	boolean flashOn;
	
	int frameCount;

	public LoadingCanvas()
    {
		setFullScreenMode(true);
		// The track select reference is dropped before gc so that its memory can be reclaimed.
		Bimmer.trackSelectScreen = null;
		System.gc();
		new MemoryGuardThread(143L).start();
		Runtime.getRuntime();
    }

    protected final void paint(final Graphics g)
    {
    	int w;
    	int h;
    	Bimmer bimmer;
		w = getWidth();
		h = getHeight();
		// This fill uses whatever color the previous paint left, which is red after the first
		// frame.
		g.fillRect(0, 0, w, h);
		if (flashOn) {
			g.setColor(0, 0, 0);
			flashOn = false;
		} else {
			g.setColor(255, 0, 0);
			flashOn = true;
		}
		g.drawString("LOADING", w / 2, (h / 2) - 5, Graphics.HCENTER | Graphics.TOP);
		g.setColor(255, 0, 0);
		bimmer = Bimmer.getInstance();
		// The bar grows 13 px per tick from x = 10.
		g.fillRect(10, 100, bimmer.loadingSteps * 13, 10);
		frameCount++;
		// Advances out of loading only once Bimmer reports raceReady.
		if (bimmer.raceReady) {
			showRace();
		}
    }

    private static void showRace() {
        Bimmer.getInstance().showRace();
    }
}
