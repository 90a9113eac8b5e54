import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public final class LoadingCanvas2 extends Canvas {

  /**
   * Starts true so the first paint clears the whole screen once; later paints draw over the old
   * frame without clearing it.
   */
  boolean backgroundPending = true;
  boolean blinkOn;
  LoadingThread loadingThread;

  public LoadingCanvas2() {
    this.setFullScreenMode(true);
    loadingThread = new LoadingThread(1143L);
    loadingThread.start();
  }

  protected final void paint(Graphics g) {
    if (backgroundPending) {
      g.fillRect(0, 0, this.getWidth(), this.getHeight());
      backgroundPending = false;
    }
    // Alternate the text colour on each repaint so the label blinks
    if (blinkOn) {
      g.setColor(0, 0, 0);
      blinkOn = false;
    } else {
      g.setColor(255, 0, 0);
      blinkOn = true;
    }

    g.drawString("LOADING", this.getWidth() / 2, this.getHeight() / 2 - 5, Graphics.TOP | Graphics.HCENTER);
    g.setColor(255, 0, 0);
    // Bar width grows by 8 pixels per frame tick, e.g. 5 ticks give a 40-pixel bar at y=100.
    g.fillRect(10, 100, Bimmer.getInstance().loadingSteps * 8, 10);

    // Checked on every repaint, so the garage is shown from the paint call while the flag stays set.
    if (Bimmer.getInstance().garageReady) {
      showGarage();
    }
  }

  private static void showGarage() {
    Bimmer.getInstance().showGarage();
  }
}
