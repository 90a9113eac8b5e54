import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;

/**
 * The language screens' common base. Each language class copies its glyph-code texts into these
 * buffers and cuts three bitmap fonts from /res/fonts.png; the canvases draw every text through
 * Bimmer.currentScreen.
 */
abstract class BaseScreen {
	/**
	 * Set by MenuCanvas around the measure of the name it edits: the measure methods then write
	 * the width up to MenuCanvas.letterIndex into MenuCanvas.letterX.
	 */
	boolean trackCursor;

	// About page, line K
	int[] concurrenceText = blank(21);
	// Controls page, rules line 1
	int[] comeFirstText = blank(24);
	// Controls page, rules line 2
	int[] winEveryRaceText = blank(21);
	// Controls page, rules line 3
	int[] earnMoneyText = blank(22);
	// Controls page, rules line 4
	int[] newCarsText = blank(19);
	// Controls page, rules line 5
	int[] moreRacesText = blank(25);
	// Controls page, rules line 6
	int[] moreCoursesText = blank(24);
	// Controls page, rules line 7
	int[] accessibleText = blank(20);
	// Race results: go on to the next race (career)
	int[] nextRaceText = blank(14);
	// About page, heading under the title bar
	int[] aboutTitleText = blank(9);
	// About page, line A
	int[] titleText = blank(23);
	// About page, line B
	int[] copyrightText = blank(23);
	// About page, line C
	int[] rightsReservedText = blank(20);
	// About page, line D
	int[] websiteText = blank(20);
	// About page, line E
	int[] softwareIsText = blank(25);
	// About page, line F
	int[] providedWithoutText = blank(23);
	// About page, line G
	int[] warrantyText = blank(20);
	// About page, line H
	int[] carsAndNamesText = blank(24);
	// About page, line I
	int[] shownInGameText = blank(25);
	// About page, line J
	int[] inventedText = blank(25);
	// Controls page, heading
	int[] gameControlsText = blank(13);
	// Controls page, key line 1
	int[] nitroKeyText = blank(7);
	// Controls page, key line 2
	int[] accelerationKeyText = blank(14);
	// Controls page, key line 3
	int[] backToRoadKeyText = blank(18);
	// Controls page, key line 4
	int[] leftKeyText = blank(16);
	// Controls page, key line 5
	int[] rightKeyText = blank(13);
	// Controls page, key line 6
	int[] pauseKeyText = blank(7);
	// Track select, title
	int[] raceText = blank(7);
	// Track select, row 0
	int[] cityHallText = blank(9);
	// Track select, row 1
	int[] terminalText = blank(8);
	// Bottom-left soft key label (back)
	int[] backText = blank(8);
	// Bottom-right soft key label (next)
	int[] nextText = blank(19);
	// Default player name (10 slots)
	int[] playerText = blank(10);
	// Garage, title
	int[] garageText = blank(9);
	// Main menu, title
	int[] mainMenuText = blank(14);
	// Main menu, row 0 (quick race)
	int[] quickRaceText = blank(13);
	// Main menu, row 1 (career)
	int[] careerText = blank(10);
	// Main menu, row 2 (options); options title
	int[] optionsText = blank(9);
	// Main menu, row 3 (quit)
	int[] quitText = blank(7);
	// Name editor, title
	int[] nameText = blank(8);
	// Name editor, prompt
	int[] enterNameText = blank(13);
	// Player name being edited (10 slots)
	int[] nameInputText = blank(10);
	// Options row 0: frame-rate display label, rewritten by setFpsOn
	int[] fpsText = blank(8);
	// Garage, purchase question
	int[] buyText = blank(9);
	// Garage, cash line: GarageCanvas writes digits into slots 5..10
	int[] cashText = blank(12);
	// Garage, prompt under the car
	int[] selectCarText = blank(13);
	// Race, pause title
	int[] pauseText = blank(5);
	// Options row 4: language
	int[] languageSettingText = blank(15);
	// First-run sound question
	int[] soundText = blank(7);
	// Yes (first-run sound, garage purchase)
	int[] yesText = blank(3);
	// No (first-run sound, garage purchase)
	int[] noText = blank(4);
	// Race pause: go back to the race
	int[] returnText = blank(11);
	// Race pause: leave the race
	int[] exitText = blank(7);
	// Options row 2 (controls); controls page title
	int[] controlsText = blank(13);
	// Options row 3 (about); about page title
	int[] aboutText = blank(8);
	// Options row 1: sound label, rewritten by setSoundOn
	int[] soundSettingText = blank(10);
	// Track select, row 2
	int[] downtownText = blank(8);
	// Track select, row 3
	int[] centralText = blank(7);
	// Track select, row 4
	int[] southWayText = blank(9);
	// Track select, row 5
	int[] fifthStreetText = blank(10);
	// Race results: prize, setPrizeDigits writes slots 5 and 6 (7 and 8 after a six-letter word)
	int[] prizeText = blank(13);
	// Race: place, setPlaceDigit writes its digit
	int[] placeText = blank(10);
	// Race results, title
	int[] finishText = blank(9);
	// Race pause: start the race over
	int[] restartText = blank(9);
	// Garage: cannot-buy notice (medium font)
	int[] cannotBuyText = blank(19);
	// Track select: locked notice
	int[] lockedText = blank(10);
	// Race results: race again
	int[] raceAgainText = blank(11);
	// Career submenu row 1 (continue); race results (quick race)
	int[] continueText = blank(10);
	// Career submenu row 0 (new game)
	int[] newText = blank(11);
	// First-run language list, entry 3 (mode 2)
	int[] germanText = blank(6);
	// First-run language list, entry 4 (mode 3)
	int[] frenchText = blank(6);
	// First-run language list, entry 2 (mode 1)
	int[] russianText = blank(7);
	// First-run language list, entry 1 (mode 0)
	int[] englishText = blank(8);
	// First-run language list, title
	int[] languageText = blank(8);

	// First-run language list, entries 5 and 6 (modes 4 and 5), which no language class fills
	int[] spanishText = {19, 16, 1, 14, 9, 19, 8};
	/**
	 * These two are sized to their codes rather than made with blank, so no 99 slots follow the
	 * last letter. Every code in both is in the letter range 1..26.
	 */
	int[] italianText = {9, 20, 1, 12, 9, 1, 14, 15};

	/**
	 * A buffer of n slots that all hold 99, the code every draw and measure method skips.
	 */
	static int[] blank(int n) {
		// An n of 0 gives an empty buffer, which the draw and measure loops pass over without
		// drawing or adding width.
		int[] codes = new int[n];
		for (int i = 0; i < n; i++) {
			// 99 rather than 0, because 0 is a space that adds 3 px while 99 adds no width, so a
			// buffer's unused tail slots do not shift text that is centred by its measure.
			codes[i] = 99;
		}
		// Each call makes a new array, so every field above owns its own buffer and a write to one
		// leaves the others as they are.
		return codes;
	}

	/**
	 * The whole of a resource stream, read until its end whatever available() reports and however
	 * the reads are split; the stream is closed.
	 */
	static byte[] readResource(InputStream stream) throws IOException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			// 1024 is only the read step; a larger resource simply takes more passes.
			byte[] chunk = new byte[1024];
			// read returns -1 only at the end of the stream. Any other count, even a short one, is
			// appended and reading goes on, so a partial read does not end the loop early.
			for (int n = stream.read(chunk); n >= 0; n = stream.read(chunk)) {
				// Only the first n bytes of chunk come from this read; the rest may still hold
				// bytes of an earlier one.
				bytes.write(chunk, 0, n);
			}
			// The result is sized to the bytes read, not to a multiple of the chunk.
			return bytes.toByteArray();
		} finally {
			// Closing in finally means a failed read still closes the stream before the
			// IOException reaches the caller. A null stream makes both read and close throw
			// NullPointerException.
			stream.close();
		}
	}

	/** Large font. The arguments run y before x, as in every draw method. */
	abstract void drawText(Graphics g, int[] codes, int y, int x);

	/** Width in the large font; also tracks the editor cursor while trackCursor is set. */
	abstract int measureText(int[] codes);

	/** Medium font. */
	abstract void drawMediumText(Graphics g, int[] codes, int y, int x);

	/** Width in the medium font. */
	abstract int measureMediumText(int[] codes);

	/** Small font. */
	abstract void drawSmallText(Graphics g, int[] codes, int y, int x);

	/** Rewrites the options' frame-rate row (fpsText) for on or off. */
	abstract void setFpsOn(boolean on);

	/** Rewrites the options' sound row (soundSettingText) for on or off. */
	abstract void setSoundOn(boolean on);

	/** Writes a prize into the two prizeText slots after the word. */
	abstract void setPrizeDigits(int n);

	/** Writes a place digit into placeText. */
	abstract void setPlaceDigit(int n);
}
