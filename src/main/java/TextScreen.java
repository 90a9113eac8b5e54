/*
 * Turns arrays of integer glyph codes into drawn text, using three bitmap fonts cut from one image
 * resource. The constructor loads the font sheet and cuts each glyph by the x offsets in the
 * offset tables, then copies every fixed code array into the matching text buffer the screen
 * inherits. The draw and measure methods walk a code array from left to right: nonzero codes below
 * 99 select letter glyphs, codes from 100 up select digit cells, 0 is a 3 px gap and 99 is
 * skipped. The set methods patch single cells of those buffers in place, so the same arrays can be
 * redrawn with new values.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

final class TextScreen extends BaseScreen {
	
	/**
	 * These arrays are copied into the text buffers in the constructor, so edits here only take
	 * effect at construction.
	 */
	int[] titleCodes =
	{2,9,13,13,5,18,19,20,18,5,5,20,18,1,3,9,14,7,0,103,4};
	
	int[] copyrightCodes =
	{102,100,100,106,0,6,1,12,3,15,14,0,13,15,2,9,12,5,0,9,14,3,112};	
	
	int[] rightsReservedCodes =
	{1,12,12,0,18,9,7,8,20,19,0,18,5,19,5,18,22,5,4};	
	
	int[] websiteCodes =
	{23,23,23,112,6,1,12,3,15,14,13,15,2,9,12,5,112,3,15,13};	
	
	int[] softwareIsCodes =
	{20,8,9,19,0,19,15,6,20,23,1,18,5,0,9,19};	
	
	int[] providedWithoutCodes =
	{16,18,15,22,9,4,5,4,0,23,9,20,8,15,21,20};	
	
	int[] warrantyCodes =
	{23,1,18,18,1,14,20,25,0,15,6,0,1,14,25,0,11,9,14,4};	
	
	int[] carsAndNamesCodes =
	{1,12,12,0,3,1,18,19,0,1,14,4,0,14,1,13,5,19};	
	
	int[] shownInGameCodes =
	{19,8,15,23,14,0,9,14,0,20,8,9,19,0,7,1,13,5,0,1,18,5};		
	
	int[] inventedCodes =
	{9,14,22,5,14,20,5,4,0,1,14,25};		
	
	
	int[] concurrenceCodes = {3, 15, 14, 3, 21, 18, 18, 5, 14, 3, 5, 0, 9, 19, 0, 3, 1, 19, 21, 1, 12}; 
	int[] nextRaceCodes = {3, 15, 21, 18, 19, 5};
	int[] playerCodes = {10, 15, 21, 5, 21, 18};
	int[] backCodes = {18, 5, 20, 15, 21, 18};
	/**
	 * The ten leading 0 codes each advance 3 px, so this label starts 30 px to the right of the x
	 * it is drawn at.
	 */
	int[] nextCodes = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 19, 5, 12, 5, 3, 20};
	int[] garageCodes = {7, 1, 18, 1, 7, 5};
	int[] mainMenuCodes = {13, 5, 14, 21, 0, 16, 18, 9, 14, 3, 9, 16, 1, 12};
	int[] quickRaceCodes = {18, 1, 16, 9, 4, 5, 0, 3, 15, 21, 18, 19, 5};
	int[] careerCodes = {6, 15, 14, 3, 5};
	int[] optionsCodes = {15, 16, 20, 9, 15, 14, 19};
	int[] quitCodes = {17, 21, 9, 20, 20, 5, 18};
	int[] nameCodes = {14, 15, 13};
	int[] enterNameCodes = {5, 14, 20, 5, 18, 0, 14, 15, 13};
	/**
	 * Ten slots for the player's name, copied into nameInputText and starting at zero.
	 */
	int[] nameInputCodes = new int[10];
	/**
	 * The last three cells are the ones setFpsOn() rewrites.
	 */
	int[] fpsCodes = {6, 16, 19, 113, 15, 6, 6};
	
	int[] germanCodes = {7, 5, 18, 13, 1, 14};
	
	int[] buyCodes = {1, 3, 8, 5, 20, 5, 18};
	/**
	 * The six 0 cells in the middle draw as 3 px gaps, 18 px in all.
	 */
	int[] cashCodes = {3, 1, 19, 8, 113, 0, 0, 0, 0, 0, 0, 120};
	int[] selectCarCodes = {3, 8, 15, 9, 24, 0, 22, 15, 9, 20, 21, 18, 5};
	int[] cannotBuyCodes = {22, 15, 9, 20, 21, 18, 5, 0, 22, 5, 18, 18, 15, 21, 9, 12, 12, 5, 5};
	/**
	 * placeText[9] is the cell setPlaceDigit() fills.
	 */
	int[] placeCodes = {16, 15, 19, 9, 20, 9, 15, 14, 113, 0};
	/**
	 * Cells 5 and 6 are the two that setPrizeDigits() overwrites; the three 100 codes after them
	 * draw as digit cells.
	 */
	int[] prizeCodes = {16, 18, 9, 24, 0, 0, 0, 100, 100, 100, 121};
	int[] languageSettingCodes = {12, 1, 14, 7, 21, 5, 113, 6, 18, 1, 14, 3, 1, 9, 19};
	int[] soundCodes = {19, 15, 14, 113};
	/**
	 * Cells 6 to 8 are the ones setSoundOn() rewrites.
	 */
	int[] soundSettingCodes = {19, 15, 14, 113, 0, 0, 15, 14, 0};
	int[] lockedCodes = {22, 5, 18, 18, 15, 21, 9, 12, 12, 5};
	int[] continueCodes = {3, 15, 14, 20, 9, 14, 21, 5, 18};
	int[] raceAgainCodes = {14, 15, 21, 22, 5, 1, 21};
	int[] raceCodes = {3, 15, 21, 18, 19, 5};
	int[] cityHallCodes = {20, 18, 1, 19, 1, 101};
	int[] terminalCodes = {20, 18, 1, 19, 1, 102};
	int[] downtownCodes = {20, 18, 1, 19, 1, 103};	
	int[] centralCodes = {20, 18, 1, 19, 1, 104};		
	int[] southWayCodes = {20, 18, 1, 19, 1, 105};	
	int[] fifthStreetCodes = {20, 18, 1, 19, 1, 106};
	int[] yesCodes = {15, 21, 9};
	int[] noCodes = {14, 15, 14};
	int[] newCodes = {14, 15, 21, 22, 5, 1, 21};
	int[] restartCodes = {14, 5, 21, 22, 5, 1, 21};
	int[] pauseCodes = {16, 1, 21, 19, 5};
	int[] returnCodes = {18, 5, 14, 14, 15, 21, 22, 5, 12, 5, 18};
	int[] exitCodes = {17, 21, 9, 20, 20, 5, 18};
	int[] controlsCodes = {3, 15, 13, 13, 1, 14, 4, 5, 19};
	int[] aboutCodes = {1, 0, 16, 18, 15, 16, 15, 19};
	int[] aboutTitleCodes = {1, 0, 16, 18, 15, 16, 15, 19, 113};
	int[] languageCodes = {12, 1, 14, 7, 21, 1, 7, 5};
	int [] frenchCodes = {6, 18, 5, 14, 3, 8};
	int[] russianCodes = {18, 21, 19, 19, 9, 1, 14};
	int[] englishCodes = {0, 5, 14, 7, 12, 9, 19, 8};
	int [] finishCodes = {6, 9, 14, 1, 12, 5};
	

	// x offsets of each glyph inside the font sheet
	int[] largeLetterOffsets =
	{0,11,21,31,41,50,59,70,81,86,96,108,117,129,140,151,160,171,182,191,202,213,224,239,250,263,272};
	
	int[] mediumLetterOffsets =
	{493,502,509,516,523,530,536,544,551,554,560,568,575,584,591,599,606,614,621,628,635,642,651,662,671,680,688};
	
	/**
	 * Digit cell k, counted from 1, spans entries k-1 to k, so code 103 is 299 - 289 = 10 px wide
	 * in the large font, and large digit codes run up to 122.
	 */
	int[] largeDigitOffsets =
	{272,280,289,299,309,318,327,336,345,354,363,368,373,378,383,392,401,410,415,427,437,446,458};
	
	int[] mediumDigitOffsets =
	{688,693,700,707,715,722,729,736,743,750,757,760,763,766,769,774,782,785,796,803,810,819};

	int[] smallLetterOffsets =
	{851,858,865,872,879,885,891,898,904,907,912,918,923,932,939,946,952,959,966,972,979,986,993,1002,1009,1016,1022};	

	int[] smallDigitOffsets =
	{1022,1026,1032,1038,1044,1049,1055,1060,1066,1072,1078,1081,1084,1087,1090,1095,1101,1107,1111,1114,1123,1130,1135};
	
	/**
	 * ready is never assigned in this class, so it keeps its default of false and the
	 * constructor's copy into trackCursor turns cursor tracking off.
	 */
	boolean ready;

	/**
	 * In each of these declarations only the letter array gets an initializer; the digit arrays
	 * are created in loadFontImages() with one more slot than their offset table.
	 */
	Image []largeDigits, largeLetters = new Image[27]; 
	Image []mediumDigits, mediumLetters = new Image[27];
	Image []smallDigits, smallLetters = new Image[27];
	Image fontSheet;
	InputStream fontStream;
	byte[] fontBytes;

	public TextScreen()
	{	

		// loadFontImages() catches its own exceptions, so a failed load leaves glyph slots null
		// and construction carries on; drawing such a slot later passes null to drawImage, which
		// throws NullPointerException.
		try {
		loadFontImages();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Each loop copies a code array into the first cells of its buffer; the buffer must be at
		// least as long, or the copy throws ArrayIndexOutOfBoundsException, and any cells past the
		// copied length keep their old values.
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
		// nameInputCodes is all zeros, so this sets ten cells of nameInputText to gap codes.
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
		trackCursor = ready;
	}

	private void loadFontImages() throws Exception
	{
		try
		{
			fontStream = getClass().getResourceAsStream("/res/fonts.png");
			// The whole resource is read, to its end, and the stream closed.
			fontBytes = readResource(fontStream);
			// the first 100 bytes of the resource are skipped
			fontSheet = Image.createImage(fontBytes, 100,
					fontBytes.length - 100);			
			// Slot 0 is filled separately below, and slots 1 to length-1 take the cells between
			// consecutive offsets, so the array's last slot stays null.
			largeDigits = new Image[largeDigitOffsets.length + 1];
			for(int i = 1; i <= largeDigitOffsets.length - 1; i++)
				largeDigits[i] = 	Image.createImage(fontSheet, largeDigitOffsets[i - 1], 0, largeDigitOffsets[i] - largeDigitOffsets[i - 1], 16, Sprite.TRANS_NONE);
			// Digit 0 is cut from the same span as digit 9, between entries 9 and 10, e.g. 354-345
			// = 9 px wide for largeDigitOffsets.
			largeDigits[0] = Image.createImage(fontSheet, largeDigitOffsets[9], 0, largeDigitOffsets[10] - largeDigitOffsets[9], 16, Sprite.TRANS_NONE);
			// Every glyph is cut 16 px high from y 0; the 27 letter offsets yield images in slots
			// 0 to 25, and slot 26 stays null.
			for(int i = 0; i < largeLetterOffsets.length - 1; i++)
				largeLetters[i] = Image.createImage(fontSheet, largeLetterOffsets[i], 0, largeLetterOffsets[i + 1] - largeLetterOffsets[i], 16, Sprite.TRANS_NONE);
			for(int i = 0; i < mediumLetterOffsets.length - 1; i++)
				mediumLetters[i] = Image.createImage(fontSheet, mediumLetterOffsets[i], 0, mediumLetterOffsets[i + 1] - mediumLetterOffsets[i], 16, Sprite.TRANS_NONE);
			mediumDigits = new Image[mediumDigitOffsets.length + 1];
			for(int i = 1; i <= mediumDigitOffsets.length - 1; i++)
				mediumDigits[i] = 	Image.createImage(fontSheet, mediumDigitOffsets[i - 1], 0, mediumDigitOffsets[i] - mediumDigitOffsets[i - 1], 16, Sprite.TRANS_NONE);
			// Same slot-0 cut as the large set; for medium digits it is 757 - 750 = 7 px wide.
			mediumDigits[0] = Image.createImage(fontSheet, mediumDigitOffsets[9], 0, mediumDigitOffsets[10] - mediumDigitOffsets[9], 16, Sprite.TRANS_NONE);
			for(int i = 0; i < smallLetterOffsets.length - 1; i++)
				smallLetters[i] = Image.createImage(fontSheet, smallLetterOffsets[i], 0, smallLetterOffsets[i + 1] - smallLetterOffsets[i], 16, Sprite.TRANS_NONE);
			smallDigits = new Image[smallDigitOffsets.length + 1];
			for(int i = 1; i <= smallDigitOffsets.length - 1; i++)
				smallDigits[i] = 	Image.createImage(fontSheet, smallDigitOffsets[i - 1], 0, smallDigitOffsets[i] - smallDigitOffsets[i - 1], 16, Sprite.TRANS_NONE);
			smallDigits[0] = Image.createImage(fontSheet, smallDigitOffsets[9], 0, smallDigitOffsets[10] - smallDigitOffsets[9], 16, Sprite.TRANS_NONE);
			 
		
	}
	catch (Exception ex)
	{
		ex.printStackTrace();
	}
	}	
	
	final void drawSmallText(Graphics g, int label[], int y, int x)
	{
		// x moves right by each glyph's width from the table; anchor 20 is TOP | LEFT, so each
		// glyph's top-left corner lands at (x, y). A 0 code adds a 3 px gap, and 99 draws nothing
		// and adds no width.
		for(int i = 0; i < label.length; i++)
		{
			// The 27-entry offset table covers letter codes 1 to 26 only; codes 27 to 98 read past
			// it and throw ArrayIndexOutOfBoundsException.
			if(label[i] != 0 && label[i] < 99)
			{
				g.drawImage(smallLetters[label[i] - 1], x, y, 20);
				x += smallLetterOffsets[label[i]] - smallLetterOffsets[label[i] - 1];
			}
			else if(label[i] >= 100)
			{
				// Code 100 takes the width between entries 9 and 10, 1078 - 1072 = 6 px in the
				// small table, because the general branch would read index -1.
				if(label[i] == 100)
				{
					g.drawImage(smallDigits[label[i] - 100], x, y, 20);
					x += smallDigitOffsets[10] - smallDigitOffsets[9];
				}
				else
				{
					g.drawImage(smallDigits[label[i] - 100], x, y, 20);
					x += smallDigitOffsets[label[i] - 100] - smallDigitOffsets[label[i] - 100 - 1];
				}
			}
			else if(label[i] != 99)
				x += 3;
		}
	}

	/**
	 * Measures with the medium offsets, so the result matches drawMediumText() and not
	 * drawSmallText().
	 */
	final int measureMediumText(int label[])
	{
		// Sums the same widths drawMediumText() advances by, without drawing; for {2, 0, 103} this
		// gives (509 - 502) + 3 + (707 - 700) = 17 px.
		int x = 0;
		for(int i = 0; i < label.length; i++)
		{
			if(label[i] != 0 && label[i] < 99)
			{
				x += mediumLetterOffsets[label[i]] - mediumLetterOffsets[label[i] - 1];
			}
			else if(label[i] >= 100)
			{
				if(label[i] == 100)
				{
					x += mediumDigitOffsets[10] - mediumDigitOffsets[9];
				}
				else
				{
					x += mediumDigitOffsets[label[i] - 100] - mediumDigitOffsets[label[i] - 100 - 1];
				}
			}
			else if(label[i] != 99)
				x += 3;
		}
		return x;
	}

	/**
	 * Uses the large offsets that drawText() uses; it also reads Bimmer.menuScreen, which
	 * must be non-null while trackCursor is true.
	 */
	final int measureText(int label[])
	{
		// For {2, 9} the width is (21 - 11) + (86 - 81) = 15 px.
		int x = 0;
		for(int i = 0; i < label.length; i++)
		{
			if(label[i] != 0 && label[i] < 99)
			{
				x += largeLetterOffsets[label[i]] - largeLetterOffsets[label[i] - 1];
			}
			else if(label[i] >= 100)
			{
				if(label[i] == 100)
				{
					x += largeDigitOffsets[10] - largeDigitOffsets[9];
				}
				else
				{
					x += largeDigitOffsets[label[i] - 100] - largeDigitOffsets[label[i] - 100 - 1];
				}
			}
			else if(label[i] != 99)
				x += 3;
			// records the width up to the menu's current digit position
			if(trackCursor)
			{
			// With letterIndex 2 and the label {2, 9}, letterX ends at 15; with letterIndex 0 it
			// is reset to 0 on every pass.
			if(Bimmer.menuScreen.letterIndex != 0) 
			{
			// letterX becomes the width through character letterIndex-1 inclusive.
			if(i == Bimmer.menuScreen.letterIndex - 1)
			{
			Bimmer.menuScreen.letterX = x;	
			}
			}
			else
				Bimmer.menuScreen.letterX = 0;
			}
		}
		return x;
	}

	final void drawText(Graphics g, int label[], int y, int x)
	{
		for(int i = 0; i < label.length; i++)
		{
			if(label[i] != 0 && label[i] < 99)
			{
				// Letter images sit at code - 1, because slot 0 holds the first letter while code
				// 0 is the gap.
				g.drawImage(largeLetters[label[i] - 1], x, y, 20);
				x += largeLetterOffsets[label[i]] - largeLetterOffsets[label[i] - 1];
			}
			else if(label[i] >= 100)
			{
				if(label[i] == 100)
				{
					// Code 100 reads slot 0, the cell cut separately in loadFontImages().
					g.drawImage(largeDigits[label[i] - 100], x, y, 20);
					x += largeDigitOffsets[10] - largeDigitOffsets[9];
				}
				else
				{
					g.drawImage(largeDigits[label[i] - 100], x, y, 20);
					// For codes above 100 the advance equals the width of the cell cut for that
					// slot; code 101, for example, advances 280 - 272 = 8 px.
					x += largeDigitOffsets[label[i] - 100] - largeDigitOffsets[label[i] - 100 - 1];
				}
			}
			else if(label[i] != 99)
				x += 3;
		}
	}

	final void drawMediumText(Graphics g, int label[], int y, int x)
	{
		for(int i = 0; i < label.length; i++)
		{
			// This walk matches drawText() but uses the medium tables; the medium digit table has
			// 22 entries, so digit codes above 121 overrun it.
			if(label[i] != 0 && label[i] < 99)
			{
				g.drawImage(mediumLetters[label[i] - 1], x, y, 20);
				x += mediumLetterOffsets[label[i]] - mediumLetterOffsets[label[i] - 1];
			}
			else if(label[i] >= 100)
			{
				if(label[i] == 100)
				{
					g.drawImage(mediumDigits[label[i] - 100], x, y, 20);
					x += mediumDigitOffsets[10] - mediumDigitOffsets[9];
				}
				else
				{
					g.drawImage(mediumDigits[label[i] - 100], x, y, 20);
					x += mediumDigitOffsets[label[i] - 100] - mediumDigitOffsets[label[i] - 100 - 1];
				}
			}
			else if(label[i] != 99)
				x += 3;
		}
	}
	
	/**
	 * Writes two digit cells into prizeText; t is expected in 0..99, since larger values give digit
	 * codes above 109.
	 */
	final void setPrizeDigits(int t)
	{
		// t = 7 gives cells 5 and 6 the values 0 and 107, a gap and then one digit; t = 42 gives
		// 104 and 102.
		if(t < 10)
		{
			prizeText[5] = 0;
			prizeText[6] = 100 + t;
		}
		if(t >= 10)
		{
			prizeText[5] = 100 + t/10;
			prizeText[6] = 100 + t%10;
		}
	}

	/**
	 * place must be 0..9; other values give codes outside the digit range.
	 */
	final void setPlaceDigit(int place)
	{
		// place 3 writes 103, so this cell draws the digit cell at slot 3.
		placeText[9] = 100 + place;
	}

	/**
	 * Rewrites the last three cells of fpsText in place, swapping between two fixed code triples;
	 * soundSettingText uses the same pair of triples.
	 */
	final void setFpsOn(boolean on)
	{
		// Only cells 4 to 6 change, and cells 0 to 3 keep the codes copied in at construction.
		if(!on)
		{
			fpsText[4] = 14;
			fpsText[5] = 15;
			fpsText[6] = 14;
		}
		else
		{
			fpsText[4] = 15;
			fpsText[5] = 21;
			fpsText[6] = 9;
		}
	}

	final void setSoundOn(boolean on)
	{
		// Cells 6 to 8 follow the two 0 gaps in soundSettingCodes; cells 0 to 5 are never touched
		// here.
		if(!on)
		{
			soundSettingText[6] = 14;
			soundSettingText[7] = 15;
			soundSettingText[8] = 14;
		}
		else
		{
			soundSettingText[6] = 15;
			soundSettingText[7] = 21;
			soundSettingText[8] = 9;
		}
	}	
}
