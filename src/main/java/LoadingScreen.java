import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * The race: the player's car and three opponents drive one track, seen from above, to the finish
 * line. Every paint is one step of play. The track, the car and the kind of race come from the
 * screens before it through Bimmer; the texts are drawn through Bimmer.currentScreen.
 */
public final class LoadingScreen extends Canvas {
    static final int TRACK_LENGTH = 6000;
    static final int ROAD_HALF_WIDTH = 40;
    static final int OFF_ROAD_SPEED = 3;
    static final int NITRO_BOOST = 5;
    static final int NITRO_TICKS = 50;
    static final int CAR_Y = 140;

    // The garage's slot order (GarageCanvas.carNames); a later slot is a faster car.
    String[] carNames = {"M346", "M3", "M539", "M5", "M6", "M3"};
    // Coins won for places 1 to 4 in a career race.
    int[] prizes = {20, 10, 5, 0};
    // One curve per 500 units of track, for each row of the track select: -1 left, 1 right.
    int[][] trackCurves = {
        {0, 1, 0, 0, -1, 0, 1, 0, 0, -1, 0, 0},
        {0, -1, 0, 1, 0, 0, -1, 0, 1, 0, 0, 0},
        {0, 1, 1, 0, -1, 0, 0, 1, 0, -1, -1, 0},
        {0, -1, 0, 1, 1, 0, -1, 0, 1, 0, -1, 0},
        {0, 1, -1, 0, 1, -1, 0, 1, 1, 0, -1, 0},
        {0, -1, 1, 0, -1, 1, 0, -1, -1, 0, 1, 0}
    };
    int[] opponentLanes = {-20, 0, 20};
    int[] opponentDistance = new int[3];
    int[] opponentSpeed = new int[3];

    BaseScreen currentScreen;
    int track;
    int carSlot;
    boolean careerRace;
    int maxSpeed;

    int distance;
    int speed;
    int carX;
    int steer;
    boolean accelerating;
    int nitroLeft;
    int nitroTicks;
    int place;
    boolean finished;
    int prize;
    boolean paused;
    int menuIndex;

    int frameCount;
    int fps;
    int fpsTime;
    int[] fpsCodes = new int[2];

    public LoadingScreen() {
        setFullScreenMode(true);
        currentScreen = Bimmer.currentScreen;
        Bimmer bimmer = Bimmer.getInstance();
        // Track select rows 0 to 2 set trackNumber 3, 2, 1; rows 3 to 5 set trackNumber 1, 2, 3
        // with secondTrackGroup.
        track = bimmer.secondTrackGroup ? bimmer.trackNumber + 2 : 3 - bimmer.trackNumber;
        // With no matching name the slot stays 0. The first match wins, so "M3" alone always gives
        // slot 1.
        carSlot = 0;
        for (int i = 0; i < carNames.length; i++) {
            if (carNames[i].equals(bimmer.carName)) {
                carSlot = i;
                break;
            }
        }
        // Slot 5 is the second M3, marked by m3GtrSelected.
        if (bimmer.m3GtrSelected) {
            carSlot = 5;
        }
        careerRace = !bimmer.quickRace;
        // The slots give a top speed of 8 to 13.
        maxSpeed = 8 + carSlot;
        startRace();
    }

    /** Puts every car back on the grid: the opponents ahead, the player last. */
    final void startRace() {
        distance = 0;
        speed = 0;
        carX = 0;
        steer = 0;
        accelerating = false;
        nitroLeft = 3;
        nitroTicks = 0;
        finished = false;
        paused = false;
        menuIndex = 0;
        prize = 0;
        for (int i = 0; i < 3; i++) {
            // The opponents start 30, 60 and 90 ahead with the player at 0, so every race starts
            // in fourth place.
            opponentDistance[i] = 30 * (i + 1);
            // On track 0 the opponents run at 7, 8 and 9 per step. A harder row adds one to each.
            opponentSpeed[i] = 7 + track + i;
        }
        updatePlace();
    }

    final int curveAt(int d) {
        int[] curves = trackCurves[track];
        // There are 12 curves of 500 each, so one pass covers TRACK_LENGTH. The modulo keeps the
        // index in range once distance passes 6000 at the finish.
        return curves[(d / 500) % curves.length];
    }

    final void updatePlace() {
        // Only opponents strictly ahead count, so a tie goes to the player. place stays 1 to 4,
        // which prizes[place - 1] relies on.
        place = 1;
        for (int i = 0; i < 3; i++) {
            if (opponentDistance[i] > distance) {
                place++;
            }
        }
        currentScreen.setPlaceDigit(place);
    }

    /** One step of play. */
    final void step() {
        // Nitro raises the limit first, then leaving the road overrides it, so nitro gives nothing
        // off the road.
        int limit = maxSpeed;
        if (nitroTicks > 0) {
            nitroTicks--;
            limit += NITRO_BOOST;
        }
        boolean offRoad = carX < -ROAD_HALF_WIDTH || carX > ROAD_HALF_WIDTH;
        if (offRoad) {
            limit = OFF_ROAD_SPEED;
        }
        // Speed changes by at most 1 per step. Above the limit it drops even while accelerating.
        // Coasting loses 1 only on even frameCount, which is every other paint.
        if (speed > limit) {
            speed--;
        } else if (accelerating && speed < limit) {
            speed++;
        } else if (!accelerating && speed > 0 && frameCount % 2 == 0) {
            speed--;
        }
        // Steering moves the car across the road; a curve pushes it outward the faster it goes.
        carX += steer * 3 - curveAt(distance) * speed / 4;
        distance += speed;
        for (int i = 0; i < 3; i++) {
            opponentDistance[i] += opponentSpeed[i];
        }
        updatePlace();
        // The place of this final step is the one the prize uses.
        if (distance >= TRACK_LENGTH) {
            finishRace();
        }
    }

    /** Ends the race at the place reached; a career race adds its prize to the saved coins. */
    final void finishRace() {
        finished = true;
        accelerating = false;
        steer = 0;
        menuIndex = 0;
        if (careerRace) {
            prize = prizes[place - 1];
            currentScreen.setPrizeDigits(prize);
            SettingsStore store = SettingsStore.getInstance();
            // Coins are kept as hundreds in state[0] and the rest in state[1]. For example, 245
            // plus a 20 prize is 265, saved as 2 and 65.
            int coins = store.state[0] * 100 + store.state[1] + prize;
            store.state[0] = (byte) (coins / 100);
            store.state[1] = (byte) (coins % 100);
            store.saveState();
        }
    }

    /** Hands over to the next screen, with the music back on where it is enabled. */
    final void leave(boolean toTrackSelect) {
        Bimmer bimmer = Bimmer.getInstance();
        // Music comes back only where the settings enable it.
        if (bimmer.musicEnabled) {
            bimmer.musicPlaying = true;
            bimmer.startMusic();
        }
        if (toTrackSelect) {
            bimmer.showTrackSelect();
        } else {
            bimmer.showMenu();
        }
    }

    protected final void paint(Graphics g) {
        // Play advances once per paint, so the game runs at the repaint rate. Frames are still
        // counted while a menu is up.
        if (!paused && !finished) {
            step();
        }
        frameCount++;
        int now = (int) System.currentTimeMillis();
        // fps is the number of paints in the last window of at least one second.
        if (now - fpsTime >= 1000) {
            fps = frameCount;
            frameCount = 0;
            fpsTime = now;
        }
        int w = getWidth();
        g.setColor(0, 128, 0);
        g.fillRect(0, 0, w, getHeight());
        // The road ahead, in strips that bend with the curve.
        int curve = curveAt(distance);
        for (int j = 0; j < 12; j++) {
            // Strip j lies farther ahead, and the bend grows with j * j / 8. On a curve of 1,
            // strip 11 is shifted 121 / 8 = 15 px. carX / 4 slides the road against the car.
            int center = w / 2 + curve * j * j / 8 - carX / 4;
            g.setColor(96, 96, 96);
            // Strips of 16 px stack upward from y 160 at j 0 to y -16 at j 11.
            g.fillRect(center - ROAD_HALF_WIDTH - 6, CAR_Y + 36 - 16 * (j + 1), 2 * ROAD_HALF_WIDTH + 12, 16);
            g.setColor(255, 255, 255);
            // The dashes fall on every other strip and shift by one strip every 8 units of
            // distance, so they scroll.
            if ((distance / 8 + j) % 2 == 0) {
                g.fillRect(center - 1, CAR_Y + 36 - 16 * (j + 1), 2, 8);
            }
        }
        for (int i = 0; i < 3; i++) {
            // One pixel up stands for 4 units ahead. Cars off the visible rows are not drawn.
            int y = CAR_Y - (opponentDistance[i] - distance) / 4;
            if (y > -20 && y < getHeight()) {
                g.setColor(0, 64 * i, 255 - 64 * i);
                g.fillRect(w / 2 + opponentLanes[i] - 6 - carX / 4, y, 12, 20);
            }
        }
        g.setColor(255, 0, 0);
        g.fillRect(w / 2 + carX - carX / 4 - 6, CAR_Y, 12, 20);
        currentScreen.drawText(g, currentScreen.placeText, 2, 2);
        if (Bimmer.getInstance().showFps) {
            // Digits are codes 100 plus the digit, as in setPlaceDigit. Only the last two digits
            // of fps show.
            fpsCodes[0] = 100 + fps / 10 % 10;
            fpsCodes[1] = 100 + fps % 10;
            currentScreen.drawSmallText(g, fpsCodes, 2, w - 20);
        }
        if (paused) {
            drawMenu(g, currentScreen.pauseText, currentScreen.returnText, currentScreen.restartText, currentScreen.exitText);
        } else if (finished) {
            drawMenu(g, currentScreen.finishText, currentScreen.raceAgainText, careerRace ? currentScreen.nextRaceText : currentScreen.continueText, null);
            currentScreen.drawText(g, currentScreen.placeText, 45, (w - currentScreen.measureText(currentScreen.placeText)) / 2);
            if (careerRace) {
                currentScreen.drawText(g, currentScreen.prizeText, 65, (w - currentScreen.measureText(currentScreen.prizeText)) / 2);
            }
        }
    }

    /** A title and up to three rows on a black panel, with a marker at the chosen row. */
    final void drawMenu(Graphics g, int[] title, int[] row0, int[] row1, int[] row2) {
        int w = getWidth();
        g.setColor(0, 0, 0);
        g.fillRect(0, 20, w, 136);
        currentScreen.drawText(g, title, 25, (w - currentScreen.measureText(title)) / 2);
        g.setColor(255, 0, 0);
        // The marker's y follows the rows drawn at 100, 120 and 140.
        g.fillRect(4, 104 + 20 * menuIndex, 6, 6);
        currentScreen.drawText(g, row0, 100, (w - currentScreen.measureText(row0)) / 2);
        currentScreen.drawText(g, row1, 120, (w - currentScreen.measureText(row1)) / 2);
        if (row2 != null) {
            currentScreen.drawText(g, row2, 140, (w - currentScreen.measureText(row2)) / 2);
        }
    }

    public final void keyPressed(int keyCode) {
        // Each action takes a number key or the negative code listed beside it.
        boolean up = keyCode == Canvas.KEY_NUM2 || keyCode == -59;
        boolean down = keyCode == Canvas.KEY_NUM8 || keyCode == -60;
        boolean select = keyCode == Canvas.KEY_NUM5 || keyCode == -26;
        if (paused || finished) {
            // The pause menu has three rows: return, restart, exit. The finish menu has two: race
            // again, then next race or continue.
            int rows = paused ? 3 : 2;
            if (up) {
                // Adding rows - 1 wraps from row 0 to the last row without a negative remainder.
                menuIndex = (menuIndex + rows - 1) % rows;
            }
            if (down) {
                menuIndex = (menuIndex + 1) % rows;
            }
            // In the pause menu, row 0 only resumes.
            if (select && paused) {
                paused = false;
                if (menuIndex == 1) {
                    startRace();
                } else if (menuIndex == 2) {
                    leave(false);
                }
            } else if (select) {
                if (menuIndex == 0) {
                    startRace();
                } else {
                    // After a career race the second row goes to the track select. After a quick
                    // race it goes to the menu.
                    leave(careerRace);
                }
            }
            // While a menu is up, the driving keys do nothing.
            return;
        }
        if (up) {
            accelerating = true;
        }
        if (keyCode == Canvas.KEY_NUM4 || keyCode == -61) {
            steer = -1;
        }
        if (keyCode == Canvas.KEY_NUM6 || keyCode == -62) {
            steer = 1;
        }
        // Nitro starts only when none is running, three times per race.
        if (keyCode == Canvas.KEY_NUM3 && nitroLeft > 0 && nitroTicks == 0) {
            nitroLeft--;
            nitroTicks = NITRO_TICKS;
        }
        if (keyCode == Canvas.KEY_NUM1) {
            carX = 0;
        }
        if (keyCode == Canvas.KEY_NUM7) {
            paused = true;
            accelerating = false;
            steer = 0;
            menuIndex = 0;
        }
    }

    public final void keyReleased(int keyCode) {
        if (keyCode == Canvas.KEY_NUM2 || keyCode == -59) {
            accelerating = false;
        }
        // Releasing a side clears steering only if the car still steers that way. Releasing 4
        // after pressing 6 keeps the right turn.
        if ((keyCode == Canvas.KEY_NUM4 || keyCode == -61) && steer < 0 || (keyCode == Canvas.KEY_NUM6 || keyCode == -62) && steer > 0) {
            steer = 0;
        }
    }
}
