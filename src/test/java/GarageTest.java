/*
 * Drives career mode in the running game through Host, pressing keys by code (53 for 5, 54 for 6,
 * 56 for 8, 52 for 4, 50 for 2) and checking the settings bytes, the garage and the track select.
 * Coins sit in state bytes 0 and 1 as hundreds and remainder, and bytes 2 to 7 flag the six cars
 * owned. Host.start launches the game only once, so state carries between tests and garage()
 * writes its own before opening the garage.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Timer;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;

/** Career: the name editor, the garage and the track select. */
public class GarageTest {
    @Before
    public void startGame() throws Exception {
        Host.start();
    }

    /** Sets the saved coins and the cars owned, then opens the garage as "continue" does. */
    static GarageCanvas garage(int coins, int carsOwned) throws Exception {
        // These bytes change only in memory; nothing in this helper saves them.
        byte[] state = SettingsStore.getInstance().state;
        // For 245 coins, byte 0 gets 2 and byte 1 gets 45.
        state[0] = (byte) (coins / 100);
        state[1] = (byte) (coins % 100);
        for (int car = 0; car < 6; car++) {
            // With carsOwned 3, bytes 2, 3 and 4 get 1 and bytes 5 to 7 get 0.
            state[2 + car] = (byte) (car < carsOwned ? 1 : 0);
        }
        Bimmer.getInstance().showMenu();
        Host.settle();
        // The first 8 and 5 open the menu that holds the career entries; the second 8 and 5 pick
        // continue, where new career takes the second 5 alone.
        Host.press(56, 53, 56, 53);
        // The garage is built on LoadingThread, so paints run until the screen ahead hands over to
        // it.
        Host.paintUntil(GarageCanvas.class);
        return Bimmer.garageScreen;
    }

    @Test
    public void newCareerSavesTheEditedNameAndStartsWith35Coins() throws Exception {
        Bimmer.getInstance().showMenu();
        Host.settle();
        MenuCanvas menu = Bimmer.menuScreen;
        Host.press(56, 53, 53);
        assertTrue(menu.editing);
        // 35 is under 100, so the saved byte 1 holds it all.
        assertEquals(35, Host.coins());
        assertEquals(35, Host.savedState()[1]);
        // 8 moves the first letter on from P to Q, 6 confirms it; the next letter starts at A.
        Host.press(56, 54);
        Host.paint();
        Host.press(53);
        RecordStore names = RecordStore.openRecordStore("name", false);
        byte[] saved = names.getRecord(names.getNumRecords());
        names.closeRecordStore();
        // Byte 0 is the moved first letter, byte 1 the next letter as it starts, and byte 2 still
        // matches the default name.
        assertEquals(17, saved[0]);
        assertEquals(1, saved[1]);
        assertEquals(menu.currentScreen.playerText[2], saved[2]);
        Host.paintUntil(GarageCanvas.class);
        assertEquals(35, Bimmer.garageScreen.coins);
    }

    @Test
    public void continueOpensTheGarage() throws Exception {
        Bimmer.getInstance().showMenu();
        Host.settle();
        Host.press(56, 53, 56, 53);
        Host.paintUntil(GarageCanvas.class);
        // Large text is read 8 pixels below its top row, as assertDrawnCentred does, so this
        // checks that something is drawn on the row at 133.
        assertNotNull(Host.textSpan(Host.paint(), 133 + 8));
    }

    @Test
    public void garageBrowsesBuysAndChoosesCars() throws Exception {
        GarageCanvas garage = garage(35, 0);
        for (int car = 1; car <= 6; car++) {
            Host.press(54);
            // Six presses of 6 wrap carIndex from 5 back to 0, and only index 5 sets
            // m3GtrSelected.
            assertEquals(car % 6, garage.carIndex);
            assertEquals(car == 5, Bimmer.getInstance().m3GtrSelected);
        }
        // Car 1 costs 45: neither owned nor affordable.
        Host.press(54, 53);
        Image screen = Host.paint();
        int[] notice = Host.textSpan(screen, 128);
        assertEquals(garage.currentScreen.measureMediumText(garage.currentScreen.cannotBuyText), notice[1] - notice[0] + 1);
        // Car 0 costs 30: 5 asks, "no" keeps the coins, "yes" buys.
        Host.press(52, 53, 56, 53);
        // After 5, the 8 moves to no and 5 confirms it, leaving car 0 unowned; then 5 asks again,
        // 2 moves to yes and 5 buys, leaving 35 - 30 = 5.
        assertEquals(0, SettingsStore.getInstance().state[2]);
        Host.press(53, 50, 53);
        assertEquals(1, SettingsStore.getInstance().state[2]);
        assertEquals(5, Host.coins());
        assertEquals(1, Host.savedState()[2]);
        assertEquals(5, Host.savedState()[1]);
        // An owned car opens the track select.
        Host.press(53);
        assertTrue(Host.current() instanceof MainMenuCanvas);
        assertEquals("M346", Bimmer.getInstance().carName);
    }

    @Test
    public void coinsAreSplitIntoHundredsAndTheRest() throws Exception {
        GarageCanvas garage = garage(245, 0);
        assertEquals(245, garage.coins);
        // Digits are codes 100 plus the digit: 245 shows as 102, 104, 105.
        assertEquals(102, garage.currentScreen.cashText[5]);
        assertEquals(104, garage.currentScreen.cashText[6]);
        assertEquals(105, garage.currentScreen.cashText[7]);
        // Car 3 costs 80.
        Host.press(54, 54, 54, 53, 53);
        // 245 - 80 = 165, saved as 1 and 65 and shown as 101, 106, 105.
        assertEquals(1, SettingsStore.getInstance().state[0]);
        assertEquals(65, SettingsStore.getInstance().state[1]);
        assertEquals(101, garage.currentScreen.cashText[5]);
        assertEquals(106, garage.currentScreen.cashText[6]);
        assertEquals(105, garage.currentScreen.cashText[7]);
    }

    @Test
    public void trackSelectOpensOneRowPerOwnedCarAndStartsTheRace() throws Exception {
        garage(0, 3);
        MainMenuCanvas shown = Bimmer.trackSelectScreen;
        // This call skips press, whose settle would cancel the new track select's repaint timer;
        // that timer must still run so the test can show that leaving cancels it.
        Host.onEventThread(GarageCanvas.class.getMethod("keyPressed", int.class), Bimmer.garageScreen, 53);
        assertNotNull(Bimmer.trackSelectScreen);
        assertNotSame(shown, Bimmer.trackSelectScreen);
        Timer trackSelect = Bimmer.timer;
        // -1 goes back to the garage, and the track select's repaint timer stops.
        Host.onEventThread(MainMenuCanvas.class.getMethod("keyPressed", int.class), Bimmer.trackSelectScreen, -1);
        Host.settle();
        Host.paintUntil(GarageCanvas.class);
        Host.assertCancelled(trackSelect);
        Host.press(53);
        // With three cars rows 0 to 3 are open: row 4 shows the locked notice and does nothing.
        Host.press(56, 56, 56, 56);
        assertNotNull(Host.textSpan(Host.paint(), 28));
        Host.press(53);
        assertTrue(Host.current() instanceof MainMenuCanvas);
        // 2 moves up to row 3, where no locked notice shows.
        Host.press(50);
        assertNull(Host.textSpan(Host.paint(), 28));
        Host.press(53);
        assertEquals(1, Bimmer.getInstance().trackNumber);
        assertTrue(Bimmer.getInstance().secondTrackGroup);
        Host.paintUntil(LoadingScreen.class);
        // Row 3 gives trackNumber 1 in the second group, so the race track is 1 + 2 = 3.
        assertEquals(3, Bimmer.raceScreen.track);
        assertFalse(Bimmer.getInstance().quickRace);
    }
}
