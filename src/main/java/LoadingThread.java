/**
 * On run, drops the cached screens and collects garbage until more than 500000 bytes are free, for
 * at most 20 rounds. It then builds the garage and sets showingHelp.
 */
final class LoadingThread extends Thread {
    Runtime runtime;

    LoadingThread(final long n) {
        this.runtime = Runtime.getRuntime();
    }

    public final void run() {
        // Collection repeats until free memory reaches the 500000-byte threshold, or 20 rounds
        // have run: memory held elsewhere must not keep the garage from being built.
        for (int round = 0; round < 20 && this.runtime.freeMemory() < 500000L; round++) {
            Bimmer.pauseScreen = null;
            Bimmer.highScoreScreen = null;
            Bimmer.menuScreen = null;
            Bimmer.gameScreen = null;
            Bimmer.loadingScreen = null;
            Bimmer.optionsScreen = null;
            System.gc();
        }
        Bimmer.pauseScreen = new GarageCanvas();
        Bimmer.getInstance().showingHelp = true;
    }
}
