/*
 * Renders int-coded captions with bitmap glyphs and measures their pixel width. The constructor
 * loads one font sheet, cuts it into large, medium and small letter and digit images, then copies
 * the caption tables declared here into inherited tables of matching role. drawText,
 * drawMediumText and drawSmallText walk a caption left to right and advance x by each glyph's
 * slice width. measureText and measureMediumText add up the same widths, so a caller can size or
 * center a line before drawing it. The set methods patch single slots of the inherited tables
 * after the constructor has filled them, so the change shows on the next draw.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Turns int-coded text into images cut from one font sheet and measures its width. Codes 1..98
 * select a letter glyph, 100 and up select a digit glyph, 0 is a 3-pixel space and 99 is skipped
 * without width.
 */
final class GlyphFont extends BaseScreen
{
	/**
	 * The constructor reads each caption table below only once, copying it element by element into
	 * the inherited table of the same role. Changing a value here changes the text that gets
	 * drawn, and making an array longer needs a target table at least as long.
	 */
	int[] winEveryRaceCodes =
	{
		  1,14, 4, 0,23, 9,14,
		  0, 5,22, 5,18,25,
		  0,18, 1, 3, 5,112
	};
	int[] earnMoneyCodes =
	{
		  5, 1,18,14, 0,13,15,14, 5,25,
		  0, 1,14, 4, 0, 2,21,25, 0,14,
		  5,23
	};
	int[] newCarsCodes =
	{
		  3, 1,18,19
	};
	int[] moreRacesCodes =
	{
		 19, 9, 0,12,15, 0, 3,15,14,19, 5, 7, 9,19, 0,15, 2,20, 5,14, 4,18, 5, 9,19
	};
	int[] titleCodes =
	{
		  2, 9,13,13, 5,18, 0,19,20,18, 5, 5,20, 0,18, 1, 3, 9,14, 7, 0,103, 4};
	int[] copyrightCodes =
	{
		102,100,100,106, 0, 6, 1,12, 3,15,14, 0,13,15, 2, 9,12, 5, 0, 9,14, 3,112
	};
	int[] rightsReservedCodes =
	{
		  1,12,12, 0,18, 9, 7, 8,20,19, 0,18, 5,19, 5,18,22, 5, 4
	};
	int[] websiteCodes =
	{
		 23,23,23,112, 6, 1,12, 3,15,14,13,15, 2, 9,12, 5,112, 3,15,13
	};
	int[] softwareIsCodes =
	{
		 20, 8, 9,19, 0,19,15, 6,20,23, 1,18, 5, 0, 9,19, 0,16,18,15,22, 9, 4, 5, 4
	};
	int[] providedWithoutCodes =
	{
		 23, 9,20, 8,15,21,20, 0,23, 1,18,18, 1,14,20,25, 0,15, 6, 0, 1,14,25
	};
	int[] warrantyCodes =
	{
		 11, 9,14, 4
	};
	int[] carsAndNamesCodes =
	{
		  1,12,12, 0, 3, 1,18,19, 0, 1,14, 4, 0,14, 1,13, 5,19, 0,19, 8,15,23,14
	};
	int[] shownInGameCodes =
	{
		  9,14, 0,20, 8, 9,19, 0, 7, 1,13, 5, 0, 1,18, 5, 0, 9,14,22, 5,14,20, 5, 4
	};
	int[] inventedCodes =
	{
		  1,14,25, 0, 3,15,14, 3,21,18,18, 5,14, 3, 5, 0, 9,19, 0, 3, 1,19,21, 1,12
	};
	int[] playerCodes =
	{
		 10,21, 7, 1, 4,15,18, 0, 0, 0
	};
	int[] backCodes =
	{
		  1,20,18, 1,19
	};
	/**
	 * The leading zeros are spaces of 3 pixels each, so the glyphs start 45 pixels to the right of
	 * x.
	 */
	int[] nextCodes =
	{
		  0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
		  0, 0, 0, 0,19, 9, 7, 1
	};
	int[] garageCodes =
	{
		  7, 1,18, 1,10, 5
	};
	int[] mainMenuCodes =
	{
		 13, 5,14,21, 0,16,18, 9,14,
		  3, 9,16, 1,12
	};
	int[] careerCodes =
	{
		  3, 1,13,16, 5,15,14, 1,20,15
	};
	int[] quickRaceCodes =
	{
		 21,14, 1, 0, 3, 1,18,18, 5,18, 1
	};
	int[] optionsCodes =
	{
		 15,16,19, 9,15,14, 5,19
	};
	int[] quitCodes =
	{
		 19, 1,12, 9, 4, 1
	};
	int[] nameCodes =
	{
		 18, 5,14,15,13, 2,18, 5
	};
	int[] enterNameCodes =
	{
		 18, 5,14,15,13, 2,18, 5
	};
	/**
	 * Starts as ten zeros, so the copied table measures 30 pixels until its slots are overwritten.
	 */
	int[] nameInputCodes =
		new int[10];
	int[] fpsCodes =
	{
		  6,16,19,113,15, 6, 6,
	};
	int[] nextRaceCodes =
	{
		 19, 9, 7,21, 5,14,20, 5, 0,
		 12, 9,14, 5, 1
	};
	int[] germanCodes =
	{
		  7, 5,18,13, 1,14
	};
	int[] buyCodes =
	{
		  3,15,13,16,18, 1,18
	};
	/**
	 * The six zeros after code 113 draw as 18 pixels of space between the two glyph groups.
	 */
	int[] cashCodes =
	{
		  3, 1,19, 8,113, 0, 0, 0, 0, 0, 0,120
	};
	int[] selectCarCodes =
	{
		 15,16,20, 1,18, 0, 1,21,20,15
	};
	int[] cannotBuyCodes =
	{
		 14,15, 0,19, 5, 0,16,21, 5,24, 5
	};
	/**
	 * Slot 6 holds a zero, a 3-pixel space, until setPlaceDigit writes a digit code there.
	 */
	int[] placeCodes =
	{
		 16,21, 5,19,20,15, 0
	};
	/**
	 * Slots 7 and 8 start as spaces, and setPrizeDigits fills them.
	 */
	int[] prizeCodes =
	{
		 16,18, 5,13, 9,15, 0, 0, 0,
		100,100,100,121
	};
	int[] languageSettingCodes =
	{
		 12, 1,14, 7,113, 5,19, 16, 1,14,15, 12
	};
	int[] soundCodes =
	{
		 19,15,14, 9, 4,15,113
	};
	int[] soundSettingCodes =
	{
		 19,15,14, 9, 4,15,113,19, 9, 0
	};
	int[] lockedCodes =
	{
		 12,15, 3,11, 5, 4
	};
	int[] continueCodes =
	{
		  3,15,14,20, 9,14,21, 1
	};
	int[] raceAgainCodes =
	{
		  4, 5, 0,14,21, 5,22,15
	};
	int[] raceCodes =
	{
		  3, 1,18,18, 5,18, 5
	};


	int[] cityHallCodes =
	{
		  3, 9,20,25, 0, 8, 1,12,12
	};
	int[] terminalCodes =
	{
		 20, 5,18,13, 9,14, 1,12
	};
	int[] downtownCodes =
	{
		 4,15,23,14,20,15, 23,14
	};
	int[] centralCodes =
	{
		  3, 5,14,20,18, 1,12
	};
	int[] southWayCodes =
	{
		 19,15,21,20, 8, 0, 23, 1, 25
	};
	int[] fifthStreetCodes =
	{
		105,20, 8, 0,19,20,18, 5, 5,20
	};
	int[] yesCodes =
	{
		 19, 9
	};
	int[] noCodes =
	{
		 14,15
	};
	int[] newCodes =
	{
		 10,21, 5, 7,15, 0,14,
		 21, 5,22,15
	};
	int[] restartCodes =
	{
		  4, 5,0,14,21,5,22,15
	};
	int[] pauseCodes =
	{
		 16, 1,21,19, 1
	};
	int[] returnCodes =
	{
		  1,20,18, 1,19
	};
	int[] exitCodes =
	{
		 19, 1,12, 9, 4, 1
	};
	int[] controlsCodes =
	{
		 13, 1,14, 4,15
	};
	int[] aboutCodes =
	{
		  1,21,20,15,18, 5,19
	};
	int[] aboutTitleCodes =
	{
		  1,21,20,15,18,5,19,113
	};
	int[] languageCodes =
	{
		 12, 5,14, 7,21, 1
	};
	int[] frenchCodes =
	{
		  6,18, 5,14,3,8
	};
	int[] russianCodes =
	{
		 18,21,19,19,9,1,14
	};
	int[] englishCodes =
	{
		  5,14, 7,12, 9,19, 8
	};
	int[] finishCodes =
	{
		 20, 5,18,13, 9,14, 1
	};

	int[] accessibleCodes =
	{
		  3, 15, 3, 8, 5, 19
	};
	int[] gameControlsCodes =
	{
		 13, 1,14, 4, 15
	};
	int[] nitroKeyCodes =
	{
		103, 0,14, 9,20,18,15
	};
	int[] backToRoadKeyCodes =
	{
		101, 0, 18, 5,19,20, 1, 2,12, 5, 3, 9,13, 9, 5,14,20,15
	};
	int[] accelerationKeyCodes =
	{
		102, 0,  1, 3, 5,12, 5,18, 1, 3, 9,15,14
	};
	int[] leftKeyCodes =
	{
		104, 0,  1, 0,12, 1, 0, 9,26,17,21, 9, 5,18, 4, 1
	};
	int[] rightKeyCodes =
	{
		106, 0,  1, 0,12, 1, 0, 4, 5,18, 5, 3, 1
	};
	int[] pauseKeyCodes =
	{
		107, 0, 16, 1,21,19, 1
	};
	int[] moreCoursesCodes =
	{
		 1,3,3,5,3,15,0,1,0,14,21,21,5,22,1,19,0,19,21,20,1,19
	};

	int[] comeFirstCodes =
	{
		  3, 15, 13, 5, 0,
		  6,  9, 18, 19, 20, 0,
		 20, 15,  0, 20, 8, 5, 0,
		  6,  9, 14, 9, 19, 8,
	};

/* ---------------------------- GLYPH ARRAYS ---------------------------------- */

	// x offsets of the glyphs on the font sheet
	int
		largeLetterOffsets[] =
		{
			  0, 11, 21, 31, 41, 50, 59, 70, 81, 86, 96,108,
			117,129,140,151,160,171,182,191,202,213,224,
			239,250,263,272
		};
	/**
	 * Twenty-seven boundaries give 26 slices. The last value, 688, is where mediumDigitOffsets
	 * begins, so the letter and digit runs sit side by side on the sheet.
	 */
	int
		mediumLetterOffsets[] =
		{
			493,502,509,516,523,530,536,544,551,554,560,
			568,575,584,591,599,606,614,621,628,635,
			642,651,662,671,680,688
		};
	/**
	 * Starts at 272, the last boundary in largeLetterOffsets. Its 23 boundaries give 22 slices,
	 * which go into slots 1..22 of largeDigits.
	 */
	int
		largeDigitOffsets[] =
		{
			272,280,289,299,309,318,327,336,345,354,363,
			368,373,378,383,392,401,410,415,427,437,
			446,458
		};
	int
		mediumDigitOffsets[] =
		{
			688,693,700,707,715,722,729,736,743,750,757,
			760,763,766,769,774,782,785,796,803,810,
			819
		};
	int
		smallLetterOffsets[] =
		{
			851,858,865,872,879,885,891,898,904,907,912,
			918,923,932,939,946,952,959,966,972,979,
			986,993,1002,1009,1016,1022
		};
	int
		smallDigitOffsets[] =
		{
			1022,1026,1032,1038,1044,1049,1055,1060,1066,1072,1078,
			1081,1084,1087,1090,1095,1101,1107,1111,1114,1123,
			1130,1135
		};

	/**
	 * Has 27 slots, but the loader fills only 0..25. A letter code above 26 also runs past the end
	 * of the offsets table when its width is read.
	 */
	Image
		largeLetters[] = new Image[27];
	Image
		mediumLetters[] = new Image[27];
	Image
		smallLetters[] = new Image[27];

	Image fontSheet;
	InputStream fontStream;
	byte[] fontBytes;
	/**
	 * Each array has one more slot than its offsets table. The last slot stays null, so the
	 * highest usable digit code is 100 + offsets length - 1, which is 122 for all three sizes.
	 */
	Image[] largeDigits, mediumDigits, smallDigits;

/* --------------------------- BOOLEAN FLAGS ---------------------------------- */

	boolean ready;


	// LOAD FONT IMAGES ON START-UP

	public GlyphFont()
	{

		// loadFontImages catches its own exceptions. If it fails, the glyph fields it had not yet
		// set stay null and construction goes on to the copy loops.
		try
		{
			loadFontImages();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// COPY LOCAL TABLES INTO THE SHARED TABLES
		for (int i = 0; i < concurrenceText.length; i++)
			concurrenceText[i] = concurrenceText[i];
		// Each target table must be at least as long as its source, or the loop throws
		// ArrayIndexOutOfBoundsException and construction stops partway through.
		for (int i = 0; i < comeFirstCodes.length; i++)
			comeFirstText[i] = comeFirstCodes[i];
		for (int i = 0; i < winEveryRaceCodes.length; i++)
			winEveryRaceText[i] = winEveryRaceCodes[i];
		for (int i = 0; i < earnMoneyCodes.length; i++)
			earnMoneyText[i] = earnMoneyCodes[i];
		for (int i = 0; i < newCarsCodes.length; i++)
			newCarsText[i] = newCarsCodes[i];
		for (int i = 0; i < moreRacesCodes.length; i++)
			moreRacesText[i] = moreRacesCodes[i];
		for (int i = 0; i < moreCoursesCodes.length; i++)
			moreCoursesText[i] = moreCoursesCodes[i];
		for (int i = 0; i < accessibleCodes.length; i++)
			accessibleText[i] = accessibleCodes[i];
		for (int i = 0; i < nextRaceCodes.length; i++)
			nextRaceText[i] = nextRaceCodes[i];
		for (int i = 0; i < aboutTitleCodes.length; i++)
			aboutTitleText[i] = aboutTitleCodes[i];
		for (int i = 0; i < titleCodes.length; i++)
			titleText[i] = titleCodes[i];
		for (int i = 0; i < copyrightCodes.length; i++)
			copyrightText[i] = copyrightCodes[i];
		for (int i = 0; i < rightsReservedCodes.length; i++)
			rightsReservedText[i] = rightsReservedCodes[i];
		for (int i = 0; i < websiteCodes.length; i++)
			websiteText[i] = websiteCodes[i];
		for (int i = 0; i < softwareIsCodes.length; i++)
			softwareIsText[i] = softwareIsCodes[i];
		for (int i = 0; i < providedWithoutCodes.length; i++)
			providedWithoutText[i] = providedWithoutCodes[i];
		for (int i = 0; i < warrantyCodes.length; i++)
			warrantyText[i] = warrantyCodes[i];
		for (int i = 0; i < carsAndNamesCodes.length; i++)
			carsAndNamesText[i] = carsAndNamesCodes[i];
		for (int i = 0; i < shownInGameCodes.length; i++)
			shownInGameText[i] = shownInGameCodes[i];
		for (int i = 0; i < inventedCodes.length; i++)
			inventedText[i] = inventedCodes[i];
		for (int i = 0; i < gameControlsCodes.length; i++)
			gameControlsText[i] = gameControlsCodes[i];
		for (int i = 0; i < nitroKeyCodes.length; i++)
			nitroKeyText[i] = nitroKeyCodes[i];
		for (int i = 0; i < accelerationKeyCodes.length; i++)
			accelerationKeyText[i] = accelerationKeyCodes[i];
		for (int i = 0; i < backToRoadKeyCodes.length; i++)
			backToRoadKeyText[i] = backToRoadKeyCodes[i];
		for (int i = 0; i < leftKeyCodes.length; i++)
			leftKeyText[i] = leftKeyCodes[i];
		for (int i = 0; i < rightKeyCodes.length; i++)
			rightKeyText[i] = rightKeyCodes[i];
		for (int i = 0; i < pauseKeyCodes.length; i++)
			pauseKeyText[i] = pauseKeyCodes[i];
		for (int i = 0; i < raceCodes.length; i++)
			raceText[i] = raceCodes[i];
		for (int i = 0; i < cityHallCodes.length; i++)
			cityHallText[i] = cityHallCodes[i];
		for (int i = 0; i < terminalCodes.length; i++)
			terminalText[i] = terminalCodes[i];
		for (int i = 0; i < backCodes.length; i++)
			backText[i] = backCodes[i];
		for (int i = 0; i < nextCodes.length; i++)
			nextText[i] = nextCodes[i];
		for (int i = 0; i < playerCodes.length; i++)
			playerText[i] = playerCodes[i];
		for (int i = 0; i < garageCodes.length; i++)
			garageText[i] = garageCodes[i];
		for (int i = 0; i < mainMenuCodes.length; i++)
			mainMenuText[i] = mainMenuCodes[i];
		for (int i = 0; i < quickRaceCodes.length; i++)
			quickRaceText[i] = quickRaceCodes[i];
		for (int i = 0; i < careerCodes.length; i++)
			careerText[i] = careerCodes[i];
		for (int i = 0; i < optionsCodes.length; i++)
			optionsText[i] = optionsCodes[i];
		for (int i = 0; i < quitCodes.length; i++)
			quitText[i] = quitCodes[i];
		for (int i = 0; i < nameCodes.length; i++)
			nameText[i] = nameCodes[i];
		for (int i = 0; i < enterNameCodes.length; i++)
			enterNameText[i] = enterNameCodes[i];
		for (int i = 0; i < nameInputCodes.length; i++)
			nameInputText[i] = nameInputCodes[i];
		for (int i = 0; i < fpsCodes.length; i++)
			fpsText[i] = fpsCodes[i];
		for (int i = 0; i < buyCodes.length; i++)
			buyText[i] = buyCodes[i];
		for (int i = 0; i < cashCodes.length; i++)
			cashText[i] = cashCodes[i];
		for (int i = 0; i < selectCarCodes.length; i++)
			selectCarText[i] = selectCarCodes[i];
		for (int i = 0; i < pauseCodes.length; i++)
			pauseText[i] = pauseCodes[i];
		for (int i = 0; i < languageSettingCodes.length; i++)
			languageSettingText[i] = languageSettingCodes[i];
		for (int i = 0; i < soundCodes.length; i++)
			soundText[i] = soundCodes[i];
		for (int i = 0; i < yesCodes.length; i++)
			yesText[i] = yesCodes[i];
		for (int i = 0; i < noCodes.length; i++)
			noText[i] = noCodes[i];

		for (int i = 0; i < returnCodes.length; i++)
			returnText[i] = returnCodes[i];
		for (int i = 0; i < exitCodes.length; i++)
			exitText[i] = exitCodes[i];
		for (int i = 0; i < controlsCodes.length; i++)
			controlsText[i] = controlsCodes[i];
		for (int i = 0; i < aboutCodes.length; i++)
			aboutText[i] = aboutCodes[i];
		for (int i = 0; i < soundSettingCodes.length; i++)
			soundSettingText[i] = soundSettingCodes[i];
		for (int i = 0; i < downtownCodes.length; i++)
			downtownText[i] = downtownCodes[i];
		for (int i = 0; i < centralCodes.length; i++)
			centralText[i] = centralCodes[i];
		for (int i = 0; i < southWayCodes.length; i++)
			southWayText[i] = southWayCodes[i];
		for (int i = 0; i < fifthStreetCodes.length; i++)
			fifthStreetText[i] = fifthStreetCodes[i];

		// prizeCodes slots 7 and 8, after the six-letter word and its space, are rewritten
		// later by setPrizeDigits.
		for (int i = 0; i < prizeCodes.length; i++)
			prizeText[i] = prizeCodes[i];
		// placeCodes slot 6 is rewritten later by setPlaceDigit.
		for (int i = 0; i < placeCodes.length; i++)
			placeText[i] = placeCodes[i];
		for (int i = 0; i < finishCodes.length; i++)
			finishText[i] = finishCodes[i];

		for (int i = 0; i < restartCodes.length; i++)
			restartText[i] = restartCodes[i];
		for (int i = 0; i < cannotBuyCodes.length; i++)
			cannotBuyText[i] = cannotBuyCodes[i];
		for (int i = 0; i < lockedCodes.length; i++)
			lockedText[i] = lockedCodes[i];
		for (int i = 0; i < raceAgainCodes.length; i++)
			raceAgainText[i] = raceAgainCodes[i];

		for (int i = 0; i < continueCodes.length; i++)
			continueText[i] = continueCodes[i];
		for (int i = 0; i < newCodes.length; i++)
			newText[i] = newCodes[i];
		for (int i = 0; i < germanCodes.length; i++)
			germanText[i] = germanCodes[i];

		for (int i = 0; i < frenchCodes.length; i++)
			frenchText[i] = frenchCodes[i];
		for (int i = 0; i < russianCodes.length; i++)
			russianText[i] = russianCodes[i];
		for (int i = 0; i < englishCodes.length; i++)
			englishText[i] = englishCodes[i];
		for (int i = 0; i < languageCodes.length; i++)
			languageText[i] = languageCodes[i];
		// Nothing in this constructor assigns ready before this line, so trackCursor gets the
		// field's default value here. Width tracking in the measure methods depends on it.
		trackCursor = ready;
	}

	/**
	 * Builds every glyph image once. All slices are 16 pixels high at y 0, with Sprite.TRANS_NONE
	 * (no rotation or mirroring).
	 */
	private void loadFontImages() throws Exception
	{
		// the image is read as bytes so that the first 100 bytes
		// of the file can be skipped
		try
		{
			// getResourceAsStream returns null when the resource is absent. The exception that
			// follows is caught below, and the glyph fields not yet set stay null.
			fontStream = this.getClass().getResourceAsStream("/res/fonts.png");
			fontBytes = readResource(fontStream);

			// Decodes the PNG from byte 100 onward, so fontBytes must be longer than 100 bytes.
			fontSheet = Image.createImage(fontBytes, 100, fontBytes.length - 100);

			// The digit sets hold one more slot than offsets. Slot i is the slice between offsets
			// i-1 and i, so slots 1..length-1 are filled and slot 0 is set separately below.
			largeDigits =
				new Image[largeDigitOffsets.length + 1];
			// For example, slot 1 is cut from x 272 with width 280 - 272 = 8.
			for (int i = 1; i <= largeDigitOffsets.length - 1; i++)
				largeDigits[i] = Image.createImage(fontSheet,
					largeDigitOffsets[i - 1], 0,
					largeDigitOffsets[i] - largeDigitOffsets[i - 1],
					16, Sprite.TRANS_NONE);
			// Slot 0, used by code 100, is the same slice as slot 10: x 354 with width 363 - 354 =
			// 9.
			largeDigits[0] =
				Image.createImage(fontSheet, largeDigitOffsets[9], 0,
					largeDigitOffsets[10] - largeDigitOffsets[9], 16, Sprite.TRANS_NONE);
			// Letter images are zero-based: image i sits between offsets i and i+1, which is why
			// the draw methods subtract 1 from a letter code.
			for (int i = 0; i < largeLetterOffsets.length - 1; i++)
				largeLetters[i] = Image.createImage(fontSheet, largeLetterOffsets[i], 0,
					largeLetterOffsets[i + 1] - largeLetterOffsets[i], 16, Sprite.TRANS_NONE);
			for (int i = 0; i < mediumLetterOffsets.length - 1; i++)
				mediumLetters[i] = Image.createImage(fontSheet, mediumLetterOffsets[i], 0,
					mediumLetterOffsets[i + 1] - mediumLetterOffsets[i], 16, Sprite.TRANS_NONE);
			// Built the same way as largeDigits, but from the medium offsets.
			mediumDigits =
				new Image[mediumDigitOffsets.length + 1];
			for (int i = 1; i <= mediumDigitOffsets.length - 1; i++)
				mediumDigits[i] = Image.createImage(fontSheet,
					mediumDigitOffsets[i - 1], 0,
					mediumDigitOffsets[i] - mediumDigitOffsets[i - 1],
					16, Sprite.TRANS_NONE);
			// For code 100 this gives width 757 - 750 = 7, the same slice as slot 10.
			mediumDigits[0] =
				Image.createImage(fontSheet, mediumDigitOffsets[9], 0,
					mediumDigitOffsets[10] - mediumDigitOffsets[9], 16, Sprite.TRANS_NONE);
			// The small font draws smallLetters with widths from smallLetterOffsets, and its digits
			// come from smallDigitOffsets.
			for (int i = 0; i < smallLetterOffsets.length - 1; i++)
				smallLetters[i] = Image.createImage(fontSheet, smallLetterOffsets[i], 0,
					smallLetterOffsets[i + 1] - smallLetterOffsets[i], 16, Sprite.TRANS_NONE);
			// Starts at 1022, where the small letters end.
			smallDigits =
				new Image[smallDigitOffsets.length + 1];
			for (int i = 1; i <= smallDigitOffsets.length - 1; i++)
				smallDigits[i] = Image.createImage(fontSheet,
					smallDigitOffsets[i - 1], 0,
					smallDigitOffsets[i] - smallDigitOffsets[i - 1],
					16, Sprite.TRANS_NONE);
			// For code 100 this gives width 1078 - 1072 = 6.
			smallDigits[0] =
				Image.createImage(fontSheet, smallDigitOffsets[9], 0,
					smallDigitOffsets[10] - smallDigitOffsets[9], 16, Sprite.TRANS_NONE);
		}
		catch (Exception e)
		{
			// A failure here leaves the remaining image fields null, and any later draw that
			// reaches them throws.
			e.printStackTrace();
		}
	}

	// PRESENT THE FONT ARRAY AS GRAPHICS, SMALL FONT
	final void drawSmallText(Graphics g, int[] text, int y, int x)
	{
		// y comes before x in the parameters. x is a local copy, so the caller's x does not move.
		for (int i = 0; i < text.length; i++)
		{
			// Negative codes also pass this test and index a negative slot, which throws.
			if (text[i] != 0 && text[i] < 99)
			{
				g.drawImage(smallLetters[text[i] - 1], x, y,
					Graphics.TOP | Graphics.LEFT);
				// The advance equals the width of the image drawn. Code 1 uses image 0, whose
				// width is smallLetterOffsets[1] - smallLetterOffsets[0] = 7.
				x += smallLetterOffsets[text[i]] - smallLetterOffsets[text[i] - 1];
			}
			else if (text[i] >= 100)
			{
				if (text[i] == 100)
				{
					g.drawImage(smallDigits[text[i] - 100], x, y,
						Graphics.TOP | Graphics.LEFT);
					// Code 100 takes its advance from the slice between offsets 9 and 10, the same
					// one slot 0 was cut from.
					x += smallDigitOffsets[10] - smallDigitOffsets[9];
				}
				else
				{
					g.drawImage(smallDigits[text[i] - 100], x, y,
						Graphics.TOP | Graphics.LEFT);
					// For codes above 100, index code - 100 selects the slot, and the width is
					// offsets[code - 100] - offsets[code - 100 - 1], the slice that slot was cut
					// from.
					x += smallDigitOffsets[text[i] - 100] - smallDigitOffsets[(text[i] - 100) - 1];
				}
			}
			else if (text[i] != 99)
			{
				// Code 99 reaches none of the branches, so it neither draws nor moves x.
				x += 3;  // SMALL SPACE SYMBOL
			}
		}
	}

	// MEASURE THE LENGTH OF THE WORDS/SENTENCES IN ARRAYS
	final int measureMediumText(int[] text)
	{
		// Adds the same widths that drawMediumText advances by, so the result equals the total x
		// advance of that draw. For example, {1, 0, 112} gives 9 + 3 + 3 = 15.
		int captionLength = 0;

		for (int i = 0; i < text.length; i++)
		{
			if (text[i] != 0 && text[i] < 99)
			{
				// For code 1 this is 502 - 493 = 9, and for code 2 it is 509 - 502 = 7.
				captionLength = captionLength + (mediumLetterOffsets[text[i]] -
					mediumLetterOffsets[text[i] - 1]);
			}
			else if (text[i] >= 100)
			{
				if (text[i] == 100)
				{
					// Code 100 adds 757 - 750 = 7.
					captionLength = captionLength + (mediumDigitOffsets[10] -
						mediumDigitOffsets[9]);
				}
				else
				{
					// For code 112 this is 766 - 763 = 3.
					captionLength = captionLength + (mediumDigitOffsets[text[i] - 100] -
						mediumDigitOffsets[(text[i] - 100) - 1]);
				}
			}
			// 0 IS A SPACE, 99 IS SKIPPED
			else if (text[i] != 99)
			{
				captionLength += 3;
			}
			// RECORD THE WIDTH UP TO THE MENU SCREEN'S LETTER INDEX
			if (trackCursor)
				if (Bimmer.menuScreen.letterIndex != 0)
				{
					// letterX becomes the width through character letterIndex - 1, the x where the
					// next character starts. For example, letterIndex 2 over codes {1, 2, ...}
					// gives 9 + 7 = 16. If letterIndex is past the end, letterX keeps its old
					// value, and if it is 0, letterX is reset to 0 on each pass.
					if (i == Bimmer.menuScreen.letterIndex - 1)
						Bimmer.menuScreen.letterX = captionLength;
				}
				else
					Bimmer.menuScreen.letterX = 0;
		}
		// An empty array returns 0, and when tracking is on it leaves letterX untouched.
		return (captionLength);

	}

	/**
	 * Same as measureMediumText, but it matches drawText, using largeLetterOffsets and
	 * largeDigitOffsets.
	 */
	final int measureText(int[] text)
	{
		// For example, {1, 0, 112} gives 11 + 3 + (373 - 368) = 19.
		int captionLength = 0;

		for (int i = 0; i < text.length; i++)
		{
			if (text[i] != 0 && text[i] < 99)
			{
				captionLength = captionLength + (largeLetterOffsets[text[i]] -
					largeLetterOffsets[text[i] - 1]);
			}
			else if (text[i] >= 100)
			{
				// Code 100 adds 363 - 354 = 9, the width of slot 0.
				if (text[i] == 100)
				{
					captionLength = captionLength + (largeDigitOffsets[10] -
						largeDigitOffsets[9]);
				}
				else
				{
					captionLength = captionLength + (largeDigitOffsets[text[i] - 100] -
						largeDigitOffsets[(text[i] - 100) - 1]);
				}
			}
			// 0 IS A SPACE, 99 IS SKIPPED
			else if (text[i] != 99)
			{
				captionLength += 3;
			}
			// Uses the same rule as measureMediumText, but with large widths, and writes the same
			// letterX field, so whichever measure runs last decides its value.
			if (trackCursor)
				if (Bimmer.menuScreen.letterIndex != 0)
				{
					if (i == Bimmer.menuScreen.letterIndex - 1)
						Bimmer.menuScreen.letterX = captionLength;
				}
				else
					Bimmer.menuScreen.letterX = 0;
		}
		// Equals the total x advance of drawText over the same array.
		return (captionLength);

	}

	// PRESENT THE FONT ARRAY AS GRAPHICS, LARGE FONT
	final void drawText(Graphics g, int[] text, int y, int x)
	{
		// Letter codes above 26 and digit codes above 122 run past the image or offset tables and
		// throw.
		for (int i = 0; i < text.length; i++)
		{
			if (text[i] != 0 && text[i] < 99)
			{
				g.drawImage(largeLetters[text[i] - 1], x, y,
					Graphics.TOP | Graphics.LEFT);
				x += largeLetterOffsets[text[i]] - largeLetterOffsets[text[i] - 1];
			}
			else if (text[i] >= 100)
			{
				if (text[i] == 100)
				{
					g.drawImage(largeDigits[text[i] - 100], x, y,
						Graphics.TOP | Graphics.LEFT);
					x += largeDigitOffsets[10] - largeDigitOffsets[9];
				}
				else
				{
					g.drawImage(largeDigits[text[i] - 100], x, y,
						Graphics.TOP | Graphics.LEFT);
					// For example, code 105 draws slot 5 and advances 318 - 309 = 9.
					x += largeDigitOffsets[text[i] - 100] - largeDigitOffsets[(text[i] - 100) - 1];
				}
			}
			// 0 IS A SPACE, 99 IS SKIPPED
			else if (text[i] != 99)
			{
				x += 3;
			}
		}
	}

	// PRESENT THE FONT ARRAY AS GRAPHICS, MEDIUM FONT
	final void drawMediumText(Graphics g, int[] text, int y, int x)
	{
		// Keeps the same rules as drawText, but with the medium tables, and measureMediumText
		// gives its total advance.
		for (int i = 0; i < text.length; i++)
		{
			if (text[i] != 0 && text[i] < 99)
			{
				g.drawImage(mediumLetters[text[i] - 1], x, y,
					Graphics.TOP | Graphics.LEFT);
				x += mediumLetterOffsets[text[i]] - mediumLetterOffsets[text[i] - 1];
			}
			else if (text[i] >= 100)
			{
				if (text[i] == 100)
				{
					g.drawImage(mediumDigits[text[i] - 100], x, y,
						Graphics.TOP | Graphics.LEFT);
					x += mediumDigitOffsets[10] - mediumDigitOffsets[9];
				}
				else
				{
					g.drawImage(mediumDigits[text[i] - 100], x, y,
						Graphics.TOP | Graphics.LEFT);
					// For example, code 103 draws slot 3 and advances 707 - 700 = 7.
					x += mediumDigitOffsets[text[i] - 100] - mediumDigitOffsets[(text[i] - 100) - 1];
				}
			}
			// 0 IS A SPACE, 99 IS SKIPPED
			else if (text[i] != 99)
			{
				x += 3;
			}
		}
	}


	// SELECTS A STRING FOR A NUMERIC READOUT

	final void setPrizeDigits(int number)
	{
		// The two tests cannot both hold, so exactly one pair of slots is written. For example, 7
		// gives slot 7 = 0 (a space) and slot 8 = 107.
		if (number < 10)
		{
			prizeText[7] = 0;
			prizeText[8] = 100 + number;
		}
		// For example, 47 gives 104 and 107. Above 99, number / 10 is no longer one digit, so slot
		// 7 gets a code past 109, and any number over 229 gives a code with no image.
		if (number >= 10)
		{
			prizeText[7] = 100 + (number / 10);
			prizeText[8] = 100 + (number % 10);
		}
	}

	/**
	 * Writes a single digit as code 100 + number into placeText slot 6, so number should be
	 * 0..9.
	 */
	final void setPlaceDigit(int number)
	{
		// 0 gives code 100, which the draw methods map to slot 0. A negative number gives a code
		// below 100, which is read as a letter or skipped.
		placeText[6] = 100 + number;
	}

	/**
	 * Overwrites fpsText slots 4..6 with one of two fixed code pairs followed by a space, chosen
	 * by flag.
	 */
	final void setFpsOn(boolean flag)
	{
		if (!flag)
		{
			// fpsCodes has 7 entries, so slots 4..6 are the last three of the copied text, and the
			// code at slot 3 stays in place.
			fpsText[4] = 14;
			fpsText[5] = 15;
			fpsText[6] = 0;
		}
		else
		{
			fpsText[4] = 19;
			fpsText[5] = 9;
			fpsText[6] = 0;
		}
	}

	/**
	 * Overwrites soundSettingText slots 7 and 8 with one of two fixed code pairs, chosen by flag.
	 * Slot 9 stays a space.
	 */
	final void setSoundOn(boolean flag)
	{
		// Only slots 7 and 8 change, so the first seven codes copied from soundSettingCodes stay
		// as they were.
		if (!flag)
		{
			soundSettingText[7] = 14;
			soundSettingText[8] = 15;
		}
		else
		{
			soundSettingText[7] = 19;
			soundSettingText[8] = 9;
		}
	}
}
