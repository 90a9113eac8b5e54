/*
 * Drives the race screen through Host, which restarts the game before each test, presses keys,
 * paints frames and reads coins and the saved state. quickRace opens the race from the menu, and
 * drive steers it to the finish. Several tests write the race's own fields (carX, distance,
 * opponent positions) to force a situation, then paint one frame so the race acts on it. Results
 * are checked in those fields, in the coins and in where text or the font colour shows up on the
 * painted image.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** The race, reached from the main menu and from the track select. */
public class RaceTest {
    @Before
    public void startGame() throws Exception {
        // Every test starts from a fresh start, not from the screen the previous test left.
        Host.start();
    }

    /** Quick race from the main menu. */
    static LoadingScreen quickRace() throws Exception {
        Bimmer.getInstance().showMenu();
        Host.settle();
        Host.press(53);
        // paintUntil paints until a LoadingScreen is current, and the race is then read from
        // Bimmer.raceScreen.
        Host.paintUntil(LoadingScreen.class);
        return Bimmer.raceScreen;
    }

    /** Holds 2 and steers back towards the middle of the road until the finish line. */
    static void drive(LoadingScreen race) throws Exception {
        Host.press(50);
        // The 3000-frame cap ends a race that never finishes, so the assertTrue below fails
        // instead of the test hanging.
        for (int frame = 0; frame < 3000 && !race.finished; frame++) {
            // The release branch pairs steer < 0 with key 52 and steer > 0 with key 54. Steering
            // starts beyond ±8 and only lets go inside ±3, so a car at carX 10 keeps turning until
            // it reaches, say, 2.
            if (race.carX > 8 && race.steer >= 0) {
                Host.press(52);
            } else if (race.carX < -8 && race.steer <= 0) {
                Host.press(54);
            } else if (race.carX > -3 && race.carX < 3 && race.steer != 0) {
                Host.release(race.steer < 0 ? 52 : 54);
            }
            Host.paint();
        }
        assertTrue(race.finished);
    }

    @Test
    public void quickRaceIsDrivenToTheFinishAndReturnsToTheMenu() throws Exception {
        int coins = Host.coins();
        LoadingScreen race = quickRace();
        assertFalse(race.careerRace);
        drive(race);
        // Place 1 to 4 covers the driver and the three opponents.
        assertTrue(race.place >= 1 && race.place <= 4);
        // placeText[6] holds 100 + place, so second place gives 102.
        assertEquals(100 + race.place, race.currentScreen.placeText[6]);
        assertNotNull(Host.textSpan(Host.paint(), 45 + 8));
        // A quick race pays no prize.
        assertEquals(coins, Host.coins());
        Host.press(56, 53);
        assertTrue(Host.current() instanceof MenuCanvas);
        assertTrue(Bimmer.getInstance().musicPlaying);
    }

    @Test
    public void careerRaceAddsItsPrizeAndGoesOnToTheTrackSelect() throws Exception {
        GarageTest.garage(35, 1);
        Host.press(53, 53);
        Host.paintUntil(LoadingScreen.class);
        LoadingScreen race = Bimmer.raceScreen;
        assertTrue(race.careerRace);
        drive(race);
        // Prizes by place are 20, 10, 5 and 0, on top of the 35 coins the garage starts with.
        int prize = new int[] {20, 10, 5, 0}[race.place - 1];
        assertEquals(35 + prize, Host.coins());
        // The prize must also reach the saved state, not only the coin count.
        assertEquals(35 + prize, Host.savedState()[1]);
        // prizeText[6] holds 100 + prize % 10: 5 gives 105, while 20, 10 and 0 all give 100.
        assertEquals(100 + prize % 10, race.currentScreen.prizeText[6]);
        assertNotNull(Host.textSpan(Host.paint(), 65 + 8));
        Host.press(56, 53);
        assertTrue(Host.current() instanceof MainMenuCanvas);
    }

    @Test
    public void pauseReturnsRestartsOrLeavesWithoutPrize() throws Exception {
        int coins = Host.coins();
        LoadingScreen race = quickRace();
        Host.press(50);
        Host.paint();
        Host.press(55);
        int distance = race.distance;
        assertNotNull(Host.textSpan(Host.paint(), 25 + 8));
        // A frame painted while paused must not move the car.
        assertEquals(distance, race.distance);
        // Return.
        Host.press(53, 50);
        Host.paint();
        assertTrue(race.distance > distance);
        // Restart.
        Host.press(51, 55, 56, 53);
        // Restarting resets distance to 0 and the nitro count to 3.
        assertEquals(0, race.distance);
        assertEquals(3, race.nitroLeft);
        assertFalse(race.paused);
        // Exit.
        Host.press(55, 56, 56, 53);
        assertTrue(Host.current() instanceof MenuCanvas);
        assertEquals(coins, Host.coins());
    }

    @Test
    public void offRoadSlowsAndOneReturnsToTheRoad() throws Exception {
        LoadingScreen race = quickRace();
        Host.press(50);
        for (int i = 0; i < 20; i++) {
            Host.paint();
        }
        assertEquals(race.maxSpeed, race.speed);
        // carX is put 20 past the road's half-width.
        race.carX = LoadingScreen.ROAD_HALF_WIDTH + 20;
        for (int i = 0; i < 20; i++) {
            Host.paint();
        }
        assertEquals(LoadingScreen.OFF_ROAD_SPEED, race.speed);
        Host.press(49);
        // Key 49 puts the car back at once, and the next frame adds 1 to the off-road speed.
        assertEquals(0, race.carX);
        Host.paint();
        assertEquals(LoadingScreen.OFF_ROAD_SPEED + 1, race.speed);
    }

    @Test
    public void nitroBoostsThreeTimesARace() throws Exception {
        LoadingScreen race = quickRace();
        Host.press(50);
        for (int boost = 0; boost < 3; boost++) {
            Host.press(51);
            assertEquals(2 - boost, race.nitroLeft);
            // A second press during a boost does not use up another nitro.
            Host.press(51);
            assertEquals(2 - boost, race.nitroLeft);
            for (int i = 0; i < LoadingScreen.NITRO_TICKS; i++) {
                // The car is kept on the road, so the off-road limit cannot cap the boosted speed.
                race.carX = 0;
                Host.paint();
            }
            assertEquals(race.maxSpeed + LoadingScreen.NITRO_BOOST, race.speed);
        }
        Host.press(51);
        // With no nitro left a press starts no boost, and the speed then drops by 1 per frame.
        assertEquals(0, race.nitroTicks);
        race.carX = 0;
        Host.paint();
        assertEquals(race.maxSpeed + LoadingScreen.NITRO_BOOST - 1, race.speed);
    }

    @Test
    public void placeFollowsTheOpponentsAndPaysItsPrize() throws Exception {
        LoadingScreen race = quickRace();
        Host.press(55);
        // Before anyone moves, the driver counts as fourth.
        assertEquals(4, race.place);
        race.careerRace = true;
        int[] prizes = {20, 10, 5, 0};
        for (int place = 1; place <= 4; place++) {
            int coins = Host.coins();
            race.paused = false;
            race.finished = false;
            race.distance = LoadingScreen.TRACK_LENGTH - 1;
            race.speed = 2;
            race.carX = 0;
            for (int i = 0; i < 3; i++) {
                race.opponentSpeed[i] = 0;
                // Opponents past the finish count as ahead: for place 3, opponents 0 and 1 sit at
                // TRACK_LENGTH + 100 and opponent 2 sits at 0.
                race.opponentDistance[i] = i < place - 1 ? LoadingScreen.TRACK_LENGTH + 100 : 0;
            }
            // At TRACK_LENGTH - 1 with speed 2, this single frame crosses the line.
            Host.paint();
            assertTrue(race.finished);
            assertEquals(place, race.place);
            assertEquals(100 + place, race.currentScreen.placeText[6]);
            assertEquals(coins + prizes[place - 1], Host.coins());
        }
    }

    @Test
    public void frameRateShowsWhenTheOptionIsOn() throws Exception {
        LoadingScreen race = quickRace();
        Host.press(55);
        Bimmer.getInstance().showFps = false;
        // The frame rate is drawn in the font colour near the top right, at (width - 19, 8).
        assertNotEquals(Host.FONT, Host.pixel(Host.paint(), race.getWidth() - 19, 8));
        Bimmer.getInstance().showFps = true;
        assertEquals(Host.FONT, Host.pixel(Host.paint(), race.getWidth() - 19, 8));
    }
}
