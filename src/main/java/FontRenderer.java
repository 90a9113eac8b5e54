import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Shared text helper with three bitmap fonts cut from one atlas. Each font has a letter set and a
 * digit/symbol set, and each set comes with a table of boundary x-offsets. drawText pairs with
 * measureText, and drawMediumText pairs with measureMediumText.
 */
final class FontRenderer extends BaseScreen {

	/**
	 * Text is stored as glyph codes rather than strings. 0 advances the pen by 3 pixels, 1..98
	 * select a letter glyph, and 100 and up select a digit/symbol glyph.
	 */
	int[] titleCodes = {2, 9, 13, 13, 5, 18, 19, 20, 18, 5, 5, 20, 18, 1, 3, 9, 14, 7, 0, 103, 4};
	int[] copyrightCodes = {102, 100, 100, 106, 0, 6, 1, 12, 3, 15, 14, 0, 13, 15, 2, 9, 12, 5, 0, 9, 14, 3, 112};
	int[] rightsReservedCodes = {1, 12, 12, 0, 18, 9, 7, 8, 20, 19, 0, 18, 5, 19, 5, 18, 22, 5, 4};
	int[] websiteCodes = {23, 23, 23, 112, 6, 1, 12, 3, 15, 14, 13, 15, 2, 9, 12, 5, 112, 3, 15, 13};
	int[] softwareIsCodes = {20, 8, 9, 19, 0, 19, 15, 6, 20, 23, 1, 18, 5, 0, 9, 19};
	int[] providedWithoutCodes = {16, 18, 15, 22, 9, 4, 5, 4, 0, 23, 9, 20, 8, 15, 21, 20};
	int[] warrantyCodes = {23, 1, 18, 18, 1, 14, 20, 25, 0, 15, 6, 0, 1, 14, 25, 0, 11, 9, 14, 4};
	int[] carsAndNamesCodes = {1, 12, 12, 0, 3, 1, 18, 19, 0, 1, 14, 4, 0, 14, 1, 13, 5, 19};
	int[] shownInGameCodes = {19, 8, 15, 23, 14, 0, 9, 14, 0, 20, 8, 9, 19, 0, 7, 1, 13, 5, 0, 1, 18, 5};
	int[] inventedCodes = {9, 14, 22, 5, 14, 20, 5, 4, 0, 1, 14, 25};
	int[] concurrenceCodes = {3, 15, 14, 3, 21, 18, 18, 5, 14, 3, 5, 0, 9, 19, 0, 3, 1, 19, 21, 1, 12};
	int[] nextRaceCodes = {19, 20, 18, 5, 3, 11, 5};
	int[] playerCodes = {19, 16, 9, 5, 12, 5, 18, 0, 0, 0};
	int[] backCodes = {26, 21, 18, 21, 3, 11};
	int[] nextCodes = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 1, 21, 19, 23};
	int[] garageCodes = {23, 5, 18, 11, 19, 20, 1, 20, 20};
	int[] mainMenuCodes = {8, 1, 21, 16, 20, 0, 13, 5, 14, 21};
	int[] quickRaceCodes = {10, 5, 20, 26, 20, 0, 6, 1, 8, 18, 5, 14};
	int[] careerCodes = {11, 1, 18, 18, 9, 5, 18, 5};
	int[] optionsCodes = {15, 16, 20, 9, 15, 14, 5, 14};
	int[] quitCodes = {2, 5, 5, 14, 4, 5, 14};
	int[] nameCodes = {5, 9, 7, 5, 2, 5, 14};
	int[] enterNameCodes = {14, 1, 13, 5, 14, 0, 5, 9, 7, 5, 2, 5, 14};
	int[] nameInputCodes = new int[10];
	int[] fpsCodes = {6, 16, 19, 113, 15, 6, 6};
	int[] germanCodes = {7, 5, 18, 13, 1, 14};
	int[] buyCodes = {26, 21, 0, 11, 1, 21, 6, 5, 14};
	int[] cashCodes = {11, 15, 14, 20, 15, 0, 0, 0, 0, 0, 0, 120};
	int[] selectCarCodes = {23, 1, 7, 5, 14, 0, 23, 1, 8, 12, 5, 14};
	int[] cannotBuyCodes = {23, 1, 7, 5, 14, 0, 9, 19, 20, 0, 7, 5, 19, 16, 5, 18, 18, 20};
	int[] placeCodes = {16, 15, 19, 9, 20, 9, 15, 14, 113, 0};
	int[] prizeCodes = {16, 18, 5, 9, 19, 0, 0, 100, 100, 100, 121};
	int[] languageSettingCodes = {19, 16, 18, 1, 3, 8, 5, 113, 4, 5, 21, 20, 19, 3, 8};
	int[] soundCodes = {20, 15, 14, 113};
	int[] soundSettingCodes = {20, 15, 14, 113, 0, 0, 15, 14, 0};
	int[] lockedCodes = {7, 5, 19, 16, 5, 18, 18, 20};
	int[] continueCodes = {23, 5, 9, 20, 5, 18};
	int[] raceAgainCodes = {23, 5, 9, 4, 0, 18, 5, 14, 14, 5, 14};
	int[] raceCodes = {19, 20, 18, 5, 3, 11, 5};
	int[] cityHallCodes = {20, 18, 1, 19, 1, 101};
	int[] terminalCodes = {20, 18, 1, 19, 1, 102};
	int[] downtownCodes = {20, 18, 1, 19, 1, 103};
	int[] centralCodes = {20, 18, 1, 19, 1, 104};
	int[] southWayCodes = {20, 18, 1, 19, 1, 105};
	int[] fifthStreetCodes = {20, 18, 1, 19, 1, 106};
	int[] yesCodes = {10, 1};
	int[] noCodes = {14, 5, 9, 14};
	int[] newCodes = {14, 5, 21};
	int[] restartCodes = {14, 5, 21, 0, 19, 20, 1, 18, 20};
	int[] pauseCodes = {16, 1, 21, 19, 5};
	int[] returnCodes = {23, 5, 9, 20, 5, 18};
	int[] exitCodes = {2, 5, 5, 14, 4, 5, 14};
	int[] controlsCodes = {19, 16, 9, 5, 12, 15, 16, 20, 9, 15, 14, 5, 14};
	int[] aboutCodes = {9, 14, 6, 15};
	int[] aboutTitleCodes = {9, 14, 6, 15, 113};
	int[] languageCodes = {12, 1, 14, 7, 21, 1, 7, 5};
	int[] frenchCodes = {6, 18, 5, 14, 3, 8};
	int[] russianCodes = {18, 21, 19, 19, 9, 1, 14};
	int[] englishCodes = {5, 14, 7, 12, 9, 19, 8};
	int[] finishCodes = {26, 9, 5, 12};
	/**
	 * Boundary offsets for a letter set. Glyph n spans largeLetterOffsets[n-1] up to
	 * largeLetterOffsets[n]. For example, code 1 is 11 - 0 = 11 pixels wide.
	 */
	int[] largeLetterOffsets = {0, 11, 21, 31, 41, 50, 59, 70, 81, 86, 96, 108, 117, 129, 140, 151, 160, 171, 182, 191, 202, 213, 224, 239, 250, 263, 272};
	int[] mediumLetterOffsets = {493, 502, 509, 516, 523, 530, 536, 544, 551, 554, 560, 568, 575, 584, 591, 599, 606, 614, 621, 628, 635, 642, 651, 662, 671, 680, 688};
	/**
	 * Boundary offsets for a digit/symbol set. The width used for code 100 is largeDigitOffsets[10]
	 * - largeDigitOffsets[9] = 363 - 354 = 9 pixels.
	 */
	int[] largeDigitOffsets = {272, 280, 289, 299, 309, 318, 327, 336, 345, 354, 363, 368, 373, 378, 383, 392, 401, 410, 415, 427, 437, 446, 458};
	int[] mediumDigitOffsets = {688, 693, 700, 707, 715, 722, 729, 736, 743, 750, 757, 760, 763, 766, 769, 774, 782, 785, 796, 803, 810, 819};
	int[] smallLetterOffsets = {851, 858, 865, 872, 879, 885, 891, 898, 904, 907, 912, 918, 923, 932, 939, 946, 952, 959, 966, 972, 979, 986, 993, 1002, 1009, 1016, 1022};
	int[] smallDigitOffsets = {1022, 1026, 1032, 1038, 1044, 1049, 1055, 1060, 1066, 1072, 1078, 1081, 1084, 1087, 1090, 1095, 1101, 1107, 1111, 1114, 1123, 1130, 1135};
	boolean ready;
	Image[] largeLetters;
	Image[] mediumLetters;
	Image[] smallLetters;
	Image[] largeDigits;
	Image[] mediumDigits;
	Image[] smallDigits;
	Image fontSheet;
	InputStream fontStream;
	byte[] fontBytes;

	/**
	 * Glyph arrays are created first so that loadFontImages can fill them. A failed load is only
	 * logged, which leaves later draws with null glyphs.
	 */
	public FontRenderer() {
		largeLetters = new Image[27];
		mediumLetters = new Image[27];
		smallLetters = new Image[27];
		try {
			loadFontImages();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// These copies fill BaseScreen's label arrays in place. Each target must be at least as
		// long as its source, or the loop throws.
		for (int i = 0; i < concurrenceCodes.length; i++) {
			concurrenceText[i] = concurrenceCodes[i];
		}
		for (int i = 0; i < nextRaceCodes.length; i++) {
			nextRaceText[i] = nextRaceCodes[i];
		}
		for (int i = 0; i < aboutTitleCodes.length; i++) {
			aboutTitleText[i] = aboutTitleCodes[i];
		}
		for (int i = 0; i < titleCodes.length; i++) {
			titleText[i] = titleCodes[i];
		}
		for (int i = 0; i < copyrightCodes.length; i++) {
			copyrightText[i] = copyrightCodes[i];
		}
		for (int i = 0; i < rightsReservedCodes.length; i++) {
			rightsReservedText[i] = rightsReservedCodes[i];
		}
		for (int i = 0; i < websiteCodes.length; i++) {
			websiteText[i] = websiteCodes[i];
		}
		for (int i = 0; i < softwareIsCodes.length; i++) {
			softwareIsText[i] = softwareIsCodes[i];
		}
		for (int i = 0; i < providedWithoutCodes.length; i++) {
			providedWithoutText[i] = providedWithoutCodes[i];
		}
		for (int i = 0; i < warrantyCodes.length; i++) {
			warrantyText[i] = warrantyCodes[i];
		}
		for (int i = 0; i < carsAndNamesCodes.length; i++) {
			carsAndNamesText[i] = carsAndNamesCodes[i];
		}
		for (int i = 0; i < shownInGameCodes.length; i++) {
			shownInGameText[i] = shownInGameCodes[i];
		}
		for (int i = 0; i < inventedCodes.length; i++) {
			inventedText[i] = inventedCodes[i];
		}
		for (int i = 0; i < raceCodes.length; i++) {
			raceText[i] = raceCodes[i];
		}
		for (int i = 0; i < cityHallCodes.length; i++) {
			cityHallText[i] = cityHallCodes[i];
		}
		for (int i = 0; i < terminalCodes.length; i++) {
			terminalText[i] = terminalCodes[i];
		}
		for (int i = 0; i < backCodes.length; i++) {
			backText[i] = backCodes[i];
		}
		for (int i = 0; i < nextCodes.length; i++) {
			nextText[i] = nextCodes[i];
		}
		for (int i = 0; i < playerCodes.length; i++) {
			playerText[i] = playerCodes[i];
		}
		for (int i = 0; i < garageCodes.length; i++) {
			garageText[i] = garageCodes[i];
		}
		for (int i = 0; i < mainMenuCodes.length; i++) {
			mainMenuText[i] = mainMenuCodes[i];
		}
		for (int i = 0; i < quickRaceCodes.length; i++) {
			quickRaceText[i] = quickRaceCodes[i];
		}
		for (int i = 0; i < careerCodes.length; i++) {
			careerText[i] = careerCodes[i];
		}
		for (int i = 0; i < optionsCodes.length; i++) {
			optionsText[i] = optionsCodes[i];
		}
		for (int i = 0; i < quitCodes.length; i++) {
			quitText[i] = quitCodes[i];
		}
		for (int i = 0; i < nameCodes.length; i++) {
			nameText[i] = nameCodes[i];
		}
		for (int i = 0; i < enterNameCodes.length; i++) {
			enterNameText[i] = enterNameCodes[i];
		}
		for (int i = 0; i < nameInputCodes.length; i++) {
			nameInputText[i] = nameInputCodes[i];
		}
		for (int i = 0; i < fpsCodes.length; i++) {
			fpsText[i] = fpsCodes[i];
		}
		for (int i = 0; i < buyCodes.length; i++) {
			buyText[i] = buyCodes[i];
		}
		for (int i = 0; i < cashCodes.length; i++) {
			cashText[i] = cashCodes[i];
		}
		for (int i = 0; i < selectCarCodes.length; i++) {
			selectCarText[i] = selectCarCodes[i];
		}
		for (int i = 0; i < pauseCodes.length; i++) {
			pauseText[i] = pauseCodes[i];
		}
		for (int i = 0; i < languageSettingCodes.length; i++) {
			languageSettingText[i] = languageSettingCodes[i];
		}
		for (int i = 0; i < soundCodes.length; i++) {
			soundText[i] = soundCodes[i];
		}
		for (int i = 0; i < yesCodes.length; i++) {
			yesText[i] = yesCodes[i];
		}
		for (int i = 0; i < noCodes.length; i++) {
			noText[i] = noCodes[i];
		}
		for (int i = 0; i < returnCodes.length; i++) {
			returnText[i] = returnCodes[i];
		}
		for (int i = 0; i < exitCodes.length; i++) {
			exitText[i] = exitCodes[i];
		}
		for (int i = 0; i < controlsCodes.length; i++) {
			controlsText[i] = controlsCodes[i];
		}
		for (int i = 0; i < aboutCodes.length; i++) {
			aboutText[i] = aboutCodes[i];
		}
		for (int i = 0; i < soundSettingCodes.length; i++) {
			soundSettingText[i] = soundSettingCodes[i];
		}
		for (int i = 0; i < downtownCodes.length; i++) {
			downtownText[i] = downtownCodes[i];
		}
		for (int i = 0; i < centralCodes.length; i++) {
			centralText[i] = centralCodes[i];
		}
		for (int i = 0; i < southWayCodes.length; i++) {
			southWayText[i] = southWayCodes[i];
		}
		for (int i = 0; i < fifthStreetCodes.length; i++) {
			fifthStreetText[i] = fifthStreetCodes[i];
		}
		for (int i = 0; i < prizeCodes.length; i++) {
			prizeText[i] = prizeCodes[i];
		}
		for (int i = 0; i < placeCodes.length; i++) {
			placeText[i] = placeCodes[i];
		}
		for (int i = 0; i < finishCodes.length; i++) {
			finishText[i] = finishCodes[i];
		}
		for (int i = 0; i < restartCodes.length; i++) {
			restartText[i] = restartCodes[i];
		}
		for (int i = 0; i < cannotBuyCodes.length; i++) {
			cannotBuyText[i] = cannotBuyCodes[i];
		}
		for (int i = 0; i < lockedCodes.length; i++) {
			lockedText[i] = lockedCodes[i];
		}
		for (int i = 0; i < raceAgainCodes.length; i++) {
			raceAgainText[i] = raceAgainCodes[i];
		}
		for (int i = 0; i < continueCodes.length; i++) {
			continueText[i] = continueCodes[i];
		}
		for (int i = 0; i < newCodes.length; i++) {
			newText[i] = newCodes[i];
		}
		for (int i = 0; i < germanCodes.length; i++) {
			germanText[i] = germanCodes[i];
		}
		for (int i = 0; i < frenchCodes.length; i++) {
			frenchText[i] = frenchCodes[i];
		}
		for (int i = 0; i < russianCodes.length; i++) {
			russianText[i] = russianCodes[i];
		}
		for (int i = 0; i < englishCodes.length; i++) {
			englishText[i] = englishCodes[i];
		}
		for (int i = 0; i < languageCodes.length; i++) {
			languageText[i] = languageCodes[i];
		}

		// ready is not assigned in this class, so it stays at its default false. That keeps cursor
		// tracking in measureText off for this screen.
		trackCursor = ready;
	}

	private void loadFontImages() throws Exception {
		try {
			fontStream = getClass().getResourceAsStream("/res/fonts.png");
			// The whole resource is read, to its end, and the stream closed.
			fontBytes = readResource(fontStream);
			// the first 100 bytes of the resource are skipped before decoding
			fontSheet = Image.createImage(fontBytes, 100, fontBytes.length - 100);

			// Element 0 is filled after the loop, and indices 1..length-1 come from the slices
			// between neighbouring offsets.
			largeDigits = new Image[largeDigitOffsets.length + 1];
			for (int i = 1; i <= largeDigitOffsets.length - 1; i++) {
				largeDigits[i] = Image.createImage(fontSheet, largeDigitOffsets[i - 1], 0, largeDigitOffsets[i] - largeDigitOffsets[i - 1], 16, Sprite.TRANS_NONE);
			}
			// Code 100 maps to index 0, so it takes the slice between offsets 9 and 10.
			largeDigits[0] = Image.createImage(fontSheet, largeDigitOffsets[9], 0, largeDigitOffsets[10] - largeDigitOffsets[9], 16, Sprite.TRANS_NONE);

			// Index i is letter code i+1. With 27 offsets this gives 26 glyphs at indices 0..25.
			for (int i = 0; i < largeLetterOffsets.length - 1; i++) {
				largeLetters[i] = Image.createImage(fontSheet, largeLetterOffsets[i], 0, largeLetterOffsets[i + 1] - largeLetterOffsets[i], 16, Sprite.TRANS_NONE);
			}

			for (int i = 0; i < mediumLetterOffsets.length - 1; i++) {
				mediumLetters[i] = Image.createImage(fontSheet, mediumLetterOffsets[i], 0, mediumLetterOffsets[i + 1] - mediumLetterOffsets[i], 16, Sprite.TRANS_NONE);
			}

			mediumDigits = new Image[mediumDigitOffsets.length + 1];

			for (int i = 1; i <= mediumDigitOffsets.length - 1; i++) {
				mediumDigits[i] = Image.createImage(fontSheet, mediumDigitOffsets[i - 1], 0, mediumDigitOffsets[i] - mediumDigitOffsets[i - 1], 16, Sprite.TRANS_NONE);
			}
			mediumDigits[0] = Image.createImage(fontSheet, mediumDigitOffsets[9], 0, mediumDigitOffsets[10] - mediumDigitOffsets[9], 16, Sprite.TRANS_NONE);

			for (int i = 0; i < smallLetterOffsets.length - 1; i++) {
				smallLetters[i] = Image.createImage(fontSheet, smallLetterOffsets[i], 0, smallLetterOffsets[i + 1] - smallLetterOffsets[i], 16, Sprite.TRANS_NONE);
			}

			smallDigits = new Image[smallDigitOffsets.length + 1];

			for (int i = 1; i <= smallDigitOffsets.length - 1; i++) {
				smallDigits[i] = Image.createImage(fontSheet, smallDigitOffsets[i - 1], 0, smallDigitOffsets[i] - smallDigitOffsets[i - 1], 16, Sprite.TRANS_NONE);
			}
			smallDigits[0] = Image.createImage(fontSheet, smallDigitOffsets[9], 0, smallDigitOffsets[10] - smallDigitOffsets[9], 16, Sprite.TRANS_NONE);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Draws in the font built from smallLetters/smallLetterOffsets and
	 * smallDigits/smallDigitOffsets. The pen starts at x and moves right after each glyph. Anchor
	 * 20 is TOP|LEFT, so y is the top edge of the text.
	 */
	final void drawSmallText(Graphics graphics, int[] codes, int y, int x) {
		// codes 1..98 pick a letter glyph, codes from 100 a digit or symbol glyph;
		// 99 is skipped and any other code advances by 3 pixels
		for (int idx = 0; idx < codes.length; idx++) {
			if ((codes[idx] != 0) && (codes[idx] < 99)) {
				graphics.drawImage(smallLetters[codes[idx] - 1], x, y, 20);
				x += smallLetterOffsets[codes[idx]] - smallLetterOffsets[codes[idx] - 1];
			} else {
				if (codes[idx] >= 100) {
					if (codes[idx] == 100) {
						graphics.drawImage(smallDigits[codes[idx] - 100], x, y, 20);
						// Code 100's width is taken from the same offsets 9..10 that were used to
						// build smallDigits[0].
						x += smallDigitOffsets[10] - smallDigitOffsets[9];
					} else {
						graphics.drawImage(smallDigits[codes[idx] - 100], x, y, 20);
						// For other codes from 101 up, the width is that of the slice
						// smallDigits[code-100] was cut from, between offsets code-101 and
						// code-100.
						x += smallDigitOffsets[codes[idx] - 100] - smallDigitOffsets[codes[idx] - 100 - 1];
					}

				} else {
					if (codes[idx] == 99) {
					} else {
						x += 3;
					}
				}
			}
		}
	}

	/**
	 * Returns the pixel width of codes in the font drawn by drawMediumText. It uses the same offset
	 * tables, so centering matches the drawn output.
	 */
	final int measureMediumText(int[] codes) {
		int width = 0;
		for (int idx = 0; idx < codes.length; idx++) {
			if ((codes[idx] != 0) && (codes[idx] < 99)) {
				width += mediumLetterOffsets[codes[idx]] - mediumLetterOffsets[codes[idx] - 1];
			} else {
				if (codes[idx] >= 100) {
					if (codes[idx] == 100) {
						width += mediumDigitOffsets[10] - mediumDigitOffsets[9];
					} else {
						width += mediumDigitOffsets[codes[idx] - 100] - mediumDigitOffsets[codes[idx] - 100 - 1];
					}

				} else {
					if (codes[idx] == 99) {
					} else {
						width += 3;
					}
				}
			}
		}
		return width;
	}

	/**
	 * Returns the pixel width of codes in the font drawn by drawText. It uses the same per-code
	 * advances, so (screenWidth - width) / 2 centers the text.
	 */
	final int measureText(int[] codes) {
		int width = 0;
		for (int idx = 0; idx < codes.length; idx++) {
			if ((codes[idx] != 0) && (codes[idx] < 99)) {
				width += largeLetterOffsets[codes[idx]] - largeLetterOffsets[codes[idx] - 1];
			} else {
				if (codes[idx] >= 100) {
					if (codes[idx] == 100) {
						width += largeDigitOffsets[10] - largeDigitOffsets[9];
					} else {
						width += largeDigitOffsets[codes[idx] - 100] - largeDigitOffsets[codes[idx] - 100 - 1];
					}

				} else {
					if (codes[idx] == 99) {
					} else {
						width += 3;
					}
				}
			}
			// records the width measured up to the cursor position
			if (trackCursor)
			{
				// Once the loop has passed index letterIndex-1, letterX holds the width of codes
				// 0..letterIndex-1. A letterIndex of 0 gives an x of 0.
				if (Bimmer.menuScreen.letterIndex != 0)
				{
					if (idx == Bimmer.menuScreen.letterIndex - 1) {
						Bimmer.menuScreen.letterX = width;
					}
				} else {
					Bimmer.menuScreen.letterX = 0;
				}
			}
		}
		return width;
	}

	/**
	 * Draws in the font built from largeLetters/largeLetterOffsets and
	 * largeDigits/largeDigitOffsets. Anchor 20 places the top-left corner of each glyph at (x, y).
	 */
	final void drawText(Graphics graphics, int[] codes, int y, int x) {
		for (int idx = 0; idx < codes.length; idx++) {
			if ((codes[idx] != 0) && (codes[idx] < 99)) {
				graphics.drawImage(largeLetters[codes[idx] - 1], x, y, 20);
				x += largeLetterOffsets[codes[idx]] - largeLetterOffsets[codes[idx] - 1];
			} else {
				if (codes[idx] >= 100) {
					if (codes[idx] == 100) {
						graphics.drawImage(largeDigits[codes[idx] - 100], x, y, 20);
						x += largeDigitOffsets[10] - largeDigitOffsets[9];
					} else {
						graphics.drawImage(largeDigits[codes[idx] - 100], x, y, 20);
						x += largeDigitOffsets[codes[idx] - 100] - largeDigitOffsets[codes[idx] - 100 - 1];
					}

				} else {
					if (codes[idx] == 99) {
					} else {
						x += 3;
					}
				}
			}
		}
	}

	/**
	 * Draws in the font built from mediumLetters/mediumLetterOffsets and
	 * mediumDigits/mediumDigitOffsets.
	 */
	final void drawMediumText(Graphics graphics, int[] codes, int y, int x) {
		for (int idx = 0; idx < codes.length; idx++) {
			if ((codes[idx] != 0) && (codes[idx] < 99)) {
				graphics.drawImage(mediumLetters[codes[idx] - 1], x, y, 20);
				x += mediumLetterOffsets[codes[idx]] - mediumLetterOffsets[codes[idx] - 1];
			} else {
				if (codes[idx] >= 100) {
					if (codes[idx] == 100) {
						graphics.drawImage(mediumDigits[codes[idx] - 100], x, y, 20);
						x += mediumDigitOffsets[10] - mediumDigitOffsets[9];
					} else {
						graphics.drawImage(mediumDigits[codes[idx] - 100], x, y, 20);
						x += mediumDigitOffsets[codes[idx] - 100] - mediumDigitOffsets[codes[idx] - 100 - 1];
					}
				} else {
					if (codes[idx] == 99) {
					} else {
						x += 3;
					}
				}
			}
		}
	}

	/**
	 * Writes value into slots 5 and 6 of prizeText. For example, 42 becomes 104, 102, and 7 becomes
	 * 0, 107, so the 0 leaves a 3-pixel gap. Values above 99 produce a first code above 109.
	 */
	final void setPrizeDigits(int value) {
		if (value < 10) {
			prizeText[5] = 0;
			prizeText[6] = 100 + value;
		}

		if (value >= 10) {
			prizeText[5] = 100 + value / 10;
			prizeText[6] = 100 + value % 10;
		}
	}

	/**
	 * The value is expected in 0..9 so that the code stays between 100 and 109.
	 */
	final void setPlaceDigit(int value) {
		placeText[9] = 100 + value;
	}

	/**
	 * Overwrites slots 4..7 of fpsText with one of two fixed code groups. The target array needs at
	 * least 8 elements.
	 */
	final void setFpsOn(boolean flag) {
		if (!flag) {
			fpsText[4] = 14;
			fpsText[5] = 5;
			fpsText[6] = 9;
			fpsText[7] = 14;
		} else {
			fpsText[4] = 10;
			fpsText[5] = 1;
			fpsText[6] = 0;
			fpsText[7] = 0;
		}
	}

	/**
	 * Same rewrite for slots 6..9 of soundSettingText. The target array needs at least 10 elements.
	 */
	final void setSoundOn(boolean flag) {
		if (!flag) {
			soundSettingText[6] = 14;
			soundSettingText[7] = 5;
			soundSettingText[8] = 9;
			soundSettingText[9] = 14;
		} else {
			soundSettingText[6] = 10;
			soundSettingText[7] = 1;
			soundSettingText[8] = 0;
			soundSettingText[9] = 0;
		}
	}
}
