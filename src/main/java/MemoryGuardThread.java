/**
 * On run, drops the cached screens and collects garbage until more than 500000 bytes are free, for
 * at most 20 rounds. It then builds the race and sets raceReady.
 */
final class MemoryGuardThread extends Thread {
    Runtime runtime;

    MemoryGuardThread(final long n) {
        this.runtime = Runtime.getRuntime();
    }

    public final void run() {
        // Collection repeats until free memory reaches the 500000-byte threshold, or 20 rounds
        // have run: memory held elsewhere must not keep the race from being built.
        for (int round = 0; round < 20 && this.runtime.freeMemory() < 500000L; round++) {
            Bimmer.garageScreen = null;
            Bimmer.titleScreen = null;
            Bimmer.menuScreen = null;
            Bimmer.startScreen = null;
            Bimmer.raceScreen = null;
            Bimmer.garageLoadingScreen = null;
            System.gc();
        }
        Bimmer.raceScreen = new LoadingScreen();
        Bimmer.getInstance().raceReady = true;
    }
}
