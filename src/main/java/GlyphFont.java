import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Turns int-coded text into images cut from one font sheet and measures its width. Codes 1..98
 * select a large glyph, 100 and up select a small glyph, 0 is a 3-pixel space and 99 is skipped
 * without width.
 */
final class GlyphFont extends BaseScreen
{
	int[] menuLabelCodes =
	{
		  1,14, 4, 0,23, 9,14,
		  0, 5,22, 5,18,25,
		  0,18, 1, 3, 5,112
	};
	int[] wordListCodes =
	{
		  5, 1,18,14, 0,13,15,14, 5,25,
		  0, 1,14, 4, 0, 2,21,25, 0,14,
		  5,23
	};
	int[] tagCodes =
	{
		  3, 1,18,19
	};
	int[] helpTextCodes =
	{
		 19, 9, 0,12,15, 0, 3,15,14,19, 5, 7, 9,19, 0,15, 2,20, 5,14, 4,18, 5, 9,19
	};
	int[] openMessageCodes =
	{
		  2, 9,13,13, 5,18, 0,19,20,18, 5, 5,20, 0,18, 1, 3, 9,14, 7, 0,103, 4};
	int[] pageMessageCodes =
	{
		102,100,100,106, 0, 6, 1,12, 3,15,14, 0,13,15, 2, 9,12, 5, 0, 9,14, 3,112
	};
	int[] quitMessageCodes =
	{
		  1,12,12, 0,18, 9, 7, 8,20,19, 0,18, 5,19, 5,18,22, 5, 4
	};
	int[] resumeMessageCodes =
	{
		 23,23,23,112, 6, 1,12, 3,15,14,13,15, 2, 9,12, 5,112, 3,15,13
	};
	int[] storeMessageCodes =
	{
		 20, 8, 9,19, 0,19,15, 6,20,23, 1,18, 5, 0, 9,19, 0,16,18,15,22, 9, 4, 5, 4
	};
	int[] settingMessageCodes =
	{
		 23, 9,20, 8,15,21,20, 0,23, 1,18,18, 1,14,20,25, 0,15, 6, 0, 1,14,25
	};
	int[] unitCodes =
	{
		 11, 9,14, 4
	};
	int[] valueCodes =
	{
		  1,12,12, 0, 3, 1,18,19, 0, 1,14, 4, 0,14, 1,13, 5,19, 0,19, 8,15,23,14
	};
	int[] weightCodes =
	{
		  9,14, 0,20, 8, 9,19, 0, 7, 1,13, 5, 0, 1,18, 5, 0, 9,14,22, 5,14,20, 5, 4
	};
	int[] extraCodes =
	{
		  1,14,25, 0, 3,15,14, 3,21,18,18, 5,14, 3, 5, 0, 9,19, 0, 3, 1,19,21, 1,12
	};
	int[] scoreCodes =
	{
		 10,21, 7, 1, 4,15,18, 0, 0, 0
	};
	int[] zoneCodes =
	{
		  1,20,18, 1,19
	};
	int[] blankCodes =
	{
		  0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
		  0, 0, 0, 0,19, 9, 7, 1
	};
	int[] markerCodes =
	{
		  7, 1,18, 1,10, 5
	};
	int[] countCodes =
	{
		 13, 5,14,21, 0,16,18, 9,14,
		  3, 9,16, 1,12
	};
	int[] dotCodes =
	{
		  3, 1,13,16, 5,15,14, 1,20,15
	};
	int[] endCodes =
	{
		 21,14, 1, 0, 3, 1,18,18, 5,18, 1
	};
	int[] finalCodes =
	{
		 15,16,19, 9,15,14, 5,19
	};
	int[] goalCodes =
	{
		 19, 1,12, 9, 4, 1
	};
	int[] heroCodes =
	{
		 18, 5,14,15,13, 2,18, 5
	};
	int[] idleCodes =
	{
		 18, 5,14,15,13, 2,18, 5
	};
	int[] scratchScores =
		new int[10];
	int[] keyCodes =
	{
		  6,16,19,113,15, 6, 6,
	};
	int[] listCodes =
	{
		 19, 9, 7,21, 5,14,20, 5, 0,
		 12, 9,14, 5, 1
	};
	int[] menuTitleCodes =
	{
		  7, 5,18,13, 1,14
	};
	int[] nameCodes =
	{
		  3,15,13,16,18, 1,18
	};
	int[] optionCodes =
	{
		  3, 1,19, 8,113, 0, 0, 0, 0, 0, 0,120
	};
	int[] pauseCodes =
	{
		 15,16,20, 1,18, 0, 1,21,20,15
	};
	int[] questCodes =
	{
		 14,15, 0,19, 5, 0,16,21, 5,24, 5
	};
	int[] sequenceCodes =
	{
		 16,21, 5,19,20,15, 0
	};
	int[] scoreLabelCodes =
	{
		 16,18, 5,13, 9,15, 0, 0, 0,
		100,100,100,121
	};
	int[] timerCodes =
	{
		 12, 1,14, 7,113, 5,19, 16, 1,14,15, 12
	};
	int[] upgradeCodes =
	{
		 19,15,14, 9, 4,15,113
	};
	int[] victoryCodes =
	{
		 19,15,14, 9, 4,15,113,19, 9, 0
	};
	int[] windowCodes =
	{
		 12,15, 3,11, 5, 4
	};
	int[] resultCodes =
	{
		  3,15,14,20, 9,14,21, 1
	};
	int[] yesCodes =
	{
		  4, 5, 0,14,21, 5,22,15
	};
	int[] zeroCodes =
	{
		  3, 1,18,18, 5,18, 5
	};


	int[] absenceCodes =
	{
		  3, 9,20,25, 0, 8, 1,12,12
	};
	int[] abortCodes =
	{
		 20, 5,18,13, 9,14, 1,12
	};
	int[] acknowledgeCodes =
	{
		 4,15,23,14,20,15, 23,14
	};
	int[] noteCodes =
	{
		  3, 5,14,20,18, 1,12
	};
	int[] aidCodes =
	{
		 19,15,21,20, 8, 0, 23, 1, 25
	};
	int[] alertCodes =
	{
		105,20, 8, 0,19,20,18, 5, 5,20
	};
	int[] ageCodes =
	{
		 19, 9
	};
	int[] replyCodes =
	{
		 14,15
	};
	int[] headingCodes =
	{
		 10,21, 5, 7,15, 0,14,
		 21, 5,22,15
	};
	int[] subtitleCodes =
	{
		  4, 5,0,14,21,5,22,15
	};
	int[] captionCodes =
	{
		 16, 1,21,19, 1
	};
	int[] promptCodes =
	{
		  1,20,18, 1,19
	};
	int[] bannerCodes =
	{
		 19, 1,12, 9, 4, 1
	};
	int[] legendCodes =
	{
		 13, 1,14, 4,15
	};
	int[] creditCodes =
	{
		  1,21,20,15,18, 5,19
	};
	int[] creditHeaderCodes =
	{
		  1,21,20,15,18,5,19,113
	};
	int[] choiceCodes =
	{
		 12, 5,14, 7,21, 1
	};
	int[] entryCodes =
	{
		  6,18, 5,14,3,8
	};
	int[] itemCodes =
	{
		 18,21,19,19,9,1,14
	};
	int[] selectionCodes =
	{
		  5,14, 7,12, 9,19, 8
	};
	int[] closingCodes =
	{
		 20, 5,18,13, 9,14, 1
	};

	int[] buttonCodes =
	{
		  3, 15, 3, 8, 5, 19
	};
	int[] levelNameCodes =
	{
		 13, 1,14, 4, 15
	};
	int[] startLabelCodes =
	{
		103, 0,14, 9,20,18,15
	};
	int[] taglineCodes =
	{
		101, 0, 18, 5,19,20, 1, 2,12, 5, 3, 9,13, 9, 5,14,20,15
	};
	int[] footerCodes =
	{
		102, 0,  1, 3, 5,12, 5,18, 1, 3, 9,15,14
	};
	int[] hintCodes =
	{
		104, 0,  1, 0,12, 1, 0, 9,26,17,21, 9, 5,18, 4, 1
	};
	int[] warningCodes =
	{
		106, 0,  1, 0,12, 1, 0, 4, 5,18, 5, 3, 1
	};
	int[] errorCodes =
	{
		107, 0, 16, 1,21,19, 1
	};
	int[] noticeCodes =
	{
		 1,3,3,5,3,15,0,1,0,14,21,21,5,22,1,19,0,19,21,20,1,19
	};

	int[] pageTitleCodes =
	{
		  3, 15, 13, 5, 0,
		  6,  9, 18, 19, 20, 0,
		 20, 15,  0, 20, 8, 5, 0,
		  6,  9, 14, 9, 19, 8,
	};

/* ---------------------------- GLYPH ARRAYS ---------------------------------- */

	// x offsets of the glyphs on the font sheet
	int
		glyphOffsetsA[] =
		{
			  0, 11, 21, 31, 41, 50, 59, 70, 81, 86, 96,108,
			117,129,140,151,160,171,182,191,202,213,224,
			239,250,263,272
		};
	int
		glyphOffsetsB[] =
		{
			493,502,509,516,523,530,536,544,551,554,560,
			568,575,584,591,599,606,614,621,628,635,
			642,651,662,671,680,688
		};
	int
		glyphOffsetsC[] =
		{
			272,280,289,299,309,318,327,336,345,354,363,
			368,373,378,383,392,401,410,415,427,437,
			446,458
		};
	int
		glyphOffsetsD[] =
		{
			688,693,700,707,715,722,729,736,743,750,757,
			760,763,766,769,774,782,785,796,803,810,
			819
		};
	int
		glyphOffsetsE[] =
		{
			851,858,865,872,879,885,891,898,904,907,912,
			918,923,932,939,946,952,959,966,972,979,
			986,993,1002,1009,1016,1022
		};
	int
		glyphOffsetsF[] =
		{
			1022,1026,1032,1038,1044,1049,1055,1060,1066,1072,1078,
			1081,1084,1087,1090,1095,1101,1107,1111,1114,1123,
			1130,1135
		};

	Image
		glyphImagesA[] = new Image[27];
	Image
		glyphImagesB[] = new Image[27];
	Image
		glyphImagesC[] = new Image[27];

	Image fontSheet;
	InputStream fontStream;
	byte[] fontBytes;
	Image[] smallGlyphsA, smallGlyphsB, smallGlyphsC;

/* --------------------------- BOOLEAN FLAGS ---------------------------------- */

	boolean loaded;


	// LOAD FONT IMAGES ON START-UP

	public GlyphFont()
	{

		// Loading runs before the table copies, but a loading failure is only printed. The copies
		// below still run and the glyph arrays may stay null.
		try
		{
			loadFonts();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		// COPY LOCAL TABLES INTO THE SHARED TABLES
		for (int i = 0; i < spareTable.length; i++)
			spareTable[i] = spareTable[i];
		for (int i = 0; i < pageTitleCodes.length; i++)
			pageTitleTable[i] = pageTitleCodes[i];
		for (int i = 0; i < menuLabelCodes.length; i++)
			menuLabelTable[i] = menuLabelCodes[i];
		for (int i = 0; i < wordListCodes.length; i++)
			wordListTable[i] = wordListCodes[i];
		for (int i = 0; i < tagCodes.length; i++)
			tagTable[i] = tagCodes[i];
		for (int i = 0; i < helpTextCodes.length; i++)
			helpTextTable[i] = helpTextCodes[i];
		for (int i = 0; i < noticeCodes.length; i++)
			noticeTable[i] = noticeCodes[i];
		for (int i = 0; i < buttonCodes.length; i++)
			buttonTable[i] = buttonCodes[i];
		for (int i = 0; i < listCodes.length; i++)
			listTable[i] = listCodes[i];
		for (int i = 0; i < creditHeaderCodes.length; i++)
			creditHeaderTable[i] = creditHeaderCodes[i];
		for (int i = 0; i < openMessageCodes.length; i++)
			openMessageTable[i] = openMessageCodes[i];
		for (int i = 0; i < pageMessageCodes.length; i++)
			pageMessageTable[i] = pageMessageCodes[i];
		for (int i = 0; i < quitMessageCodes.length; i++)
			quitMessageTable[i] = quitMessageCodes[i];
		for (int i = 0; i < resumeMessageCodes.length; i++)
			resumeMessageTable[i] = resumeMessageCodes[i];
		for (int i = 0; i < storeMessageCodes.length; i++)
			storeMessageTable[i] = storeMessageCodes[i];
		for (int i = 0; i < settingMessageCodes.length; i++)
			settingMessageTable[i] = settingMessageCodes[i];
		for (int i = 0; i < unitCodes.length; i++)
			unitTable[i] = unitCodes[i];
		for (int i = 0; i < valueCodes.length; i++)
			valueTable[i] = valueCodes[i];
		for (int i = 0; i < weightCodes.length; i++)
			weightTable[i] = weightCodes[i];
		for (int i = 0; i < extraCodes.length; i++)
			extraTable[i] = extraCodes[i];
		for (int i = 0; i < levelNameCodes.length; i++)
			levelNameTable[i] = levelNameCodes[i];
		for (int i = 0; i < startLabelCodes.length; i++)
			startLabelTable[i] = startLabelCodes[i];
		for (int i = 0; i < footerCodes.length; i++)
			footerTable[i] = footerCodes[i];
		for (int i = 0; i < taglineCodes.length; i++)
			taglineTable[i] = taglineCodes[i];
		for (int i = 0; i < hintCodes.length; i++)
			hintTable[i] = hintCodes[i];
		for (int i = 0; i < warningCodes.length; i++)
			warningTable[i] = warningCodes[i];
		for (int i = 0; i < errorCodes.length; i++)
			errorTable[i] = errorCodes[i];
		for (int i = 0; i < zeroCodes.length; i++)
			zeroTable[i] = zeroCodes[i];
		for (int i = 0; i < absenceCodes.length; i++)
			absenceTable[i] = absenceCodes[i];
		for (int i = 0; i < abortCodes.length; i++)
			abortTable[i] = abortCodes[i];
		for (int i = 0; i < zoneCodes.length; i++)
			zoneTable[i] = zoneCodes[i];
		for (int i = 0; i < blankCodes.length; i++)
			blankTable[i] = blankCodes[i];
		for (int i = 0; i < scoreCodes.length; i++)
			scoreTable[i] = scoreCodes[i];
		for (int i = 0; i < markerCodes.length; i++)
			markerTable[i] = markerCodes[i];
		for (int i = 0; i < countCodes.length; i++)
			countTable[i] = countCodes[i];
		for (int i = 0; i < endCodes.length; i++)
			endTable[i] = endCodes[i];
		for (int i = 0; i < dotCodes.length; i++)
			dotTable[i] = dotCodes[i];
		for (int i = 0; i < finalCodes.length; i++)
			finalTable[i] = finalCodes[i];
		for (int i = 0; i < goalCodes.length; i++)
			goalTable[i] = goalCodes[i];
		for (int i = 0; i < heroCodes.length; i++)
			heroTable[i] = heroCodes[i];
		for (int i = 0; i < idleCodes.length; i++)
			idleTable[i] = idleCodes[i];
		for (int i = 0; i < scratchScores.length; i++)
			scratchTable[i] = scratchScores[i];
		for (int i = 0; i < keyCodes.length; i++)
			keyTable[i] = keyCodes[i];
		for (int i = 0; i < nameCodes.length; i++)
			nameTable[i] = nameCodes[i];
		for (int i = 0; i < optionCodes.length; i++)
			optionTable[i] = optionCodes[i];
		for (int i = 0; i < pauseCodes.length; i++)
			pauseTable[i] = pauseCodes[i];
		for (int i = 0; i < captionCodes.length; i++)
			captionTable[i] = captionCodes[i];
		for (int i = 0; i < timerCodes.length; i++)
			timerTable[i] = timerCodes[i];
		for (int i = 0; i < upgradeCodes.length; i++)
			upgradeTable[i] = upgradeCodes[i];
		for (int i = 0; i < ageCodes.length; i++)
			ageTable[i] = ageCodes[i];
		for (int i = 0; i < replyCodes.length; i++)
			replyTable[i] = replyCodes[i];

		for (int i = 0; i < promptCodes.length; i++)
			promptTable[i] = promptCodes[i];
		for (int i = 0; i < bannerCodes.length; i++)
			bannerTable[i] = bannerCodes[i];
		for (int i = 0; i < legendCodes.length; i++)
			legendTable[i] = legendCodes[i];
		for (int i = 0; i < creditCodes.length; i++)
			creditTable[i] = creditCodes[i];
		for (int i = 0; i < victoryCodes.length; i++)
			victoryTable[i] = victoryCodes[i];
		for (int i = 0; i < acknowledgeCodes.length; i++)
			acknowledgeTable[i] = acknowledgeCodes[i];
		for (int i = 0; i < noteCodes.length; i++)
			noteTable[i] = noteCodes[i];
		for (int i = 0; i < aidCodes.length; i++)
			aidTable[i] = aidCodes[i];
		for (int i = 0; i < alertCodes.length; i++)
			alertTable[i] = alertCodes[i];

		// scoreLabelCodes slots 7 and 8, after the six-letter word and its space, are rewritten
		// later by setNumberDigits.
		for (int i = 0; i < scoreLabelCodes.length; i++)
			scoreLabelTable[i] = scoreLabelCodes[i];
		// sequenceCodes slot 6 is rewritten later by setDigit.
		for (int i = 0; i < sequenceCodes.length; i++)
			sequenceTable[i] = sequenceCodes[i];
		for (int i = 0; i < closingCodes.length; i++)
			closingTable[i] = closingCodes[i];

		for (int i = 0; i < subtitleCodes.length; i++)
			subtitleTable[i] = subtitleCodes[i];
		for (int i = 0; i < questCodes.length; i++)
			questTable[i] = questCodes[i];
		for (int i = 0; i < windowCodes.length; i++)
			windowTable[i] = windowCodes[i];
		for (int i = 0; i < yesCodes.length; i++)
			yesTable[i] = yesCodes[i];

		for (int i = 0; i < resultCodes.length; i++)
			resultTable[i] = resultCodes[i];
		for (int i = 0; i < headingCodes.length; i++)
			headingTable[i] = headingCodes[i];
		for (int i = 0; i < menuTitleCodes.length; i++)
			menuTitleTable[i] = menuTitleCodes[i];

		for (int i = 0; i < entryCodes.length; i++)
			entryTable[i] = entryCodes[i];
		for (int i = 0; i < itemCodes.length; i++)
			itemTable[i] = itemCodes[i];
		for (int i = 0; i < selectionCodes.length; i++)
			selectionTable[i] = selectionCodes[i];
		for (int i = 0; i < choiceCodes.length; i++)
			choiceTable[i] = choiceCodes[i];
		trackDigitOffset = loaded;
	}

	/**
	 * Builds every glyph image once. All slices are 16 pixels high at y 0, with transform 0 (no
	 * rotation or mirroring).
	 */
	private void loadFonts() throws Exception
	{
		// the image is read as bytes so that the first 100 bytes
		// of the file can be skipped
		try
		{
			fontStream = this.getClass().getResourceAsStream("/res/fonts.png");
			fontBytes = readResource(fontStream);

			// The decoded PNG starts at byte 100 of the resource, so the length passed is the
			// total minus those 100 bytes.
			fontSheet = Image.createImage(fontBytes, 100, fontBytes.length - 100);

			// The small sets hold one more slot than offsets. Slot i is the slice between offsets
			// i-1 and i, so slots 1..length-1 are filled and slot 0 is set separately below.
			smallGlyphsA =
				new Image[glyphOffsetsC.length + 1];
			for (int i = 1; i <= glyphOffsetsC.length - 1; i++)
				smallGlyphsA[i] = Image.createImage(fontSheet,
					glyphOffsetsC[i - 1], 0,
					glyphOffsetsC[i] - glyphOffsetsC[i - 1],
					16, 0);
			// Slot 0, used by code 100, reuses the slice between offsets 9 and 10, so it shows the
			// same image as slot 10. Here that is 363 - 354 = 9 pixels wide.
			smallGlyphsA[0] =
				Image.createImage(fontSheet, glyphOffsetsC[9], 0,
					glyphOffsetsC[10] - glyphOffsetsC[9], 16, 0);
			// Each consecutive offset pair gives one glyph, so 27 offsets yield 26 images in slots
			// 0..25. Glyph 0 here is 11 - 0 = 11 pixels wide.
			for (int i = 0; i < glyphOffsetsA.length - 1; i++)
				glyphImagesA[i] = Image.createImage(fontSheet, glyphOffsetsA[i], 0,
					glyphOffsetsA[i + 1] - glyphOffsetsA[i], 16, 0);
			for (int i = 0; i < glyphOffsetsB.length - 1; i++)
				glyphImagesB[i] = Image.createImage(fontSheet, glyphOffsetsB[i], 0,
					glyphOffsetsB[i + 1] - glyphOffsetsB[i], 16, 0);
			smallGlyphsB =
				new Image[glyphOffsetsD.length + 1];
			for (int i = 1; i <= glyphOffsetsD.length - 1; i++)
				smallGlyphsB[i] = Image.createImage(fontSheet,
					glyphOffsetsD[i - 1], 0,
					glyphOffsetsD[i] - glyphOffsetsD[i - 1],
					16, 0);
			smallGlyphsB[0] =
				Image.createImage(fontSheet, glyphOffsetsD[9], 0,
					glyphOffsetsD[10] - glyphOffsetsD[9], 16, 0);
			// Font set C draws glyphImagesC with widths from glyphOffsetsE, and its small glyphs
			// come from glyphOffsetsF.
			for (int i = 0; i < glyphOffsetsE.length - 1; i++)
				glyphImagesC[i] = Image.createImage(fontSheet, glyphOffsetsE[i], 0,
					glyphOffsetsE[i + 1] - glyphOffsetsE[i], 16, 0);
			smallGlyphsC =
				new Image[glyphOffsetsF.length + 1];
			for (int i = 1; i <= glyphOffsetsF.length - 1; i++)
				smallGlyphsC[i] = Image.createImage(fontSheet,
					glyphOffsetsF[i - 1], 0,
					glyphOffsetsF[i] - glyphOffsetsF[i - 1],
					16, 0);
			smallGlyphsC[0] =
				Image.createImage(fontSheet, glyphOffsetsF[9], 0,
					glyphOffsetsF[10] - glyphOffsetsF[9], 16, 0);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	// PRESENT THE FONT ARRAY AS GRAPHICS, FONTSET C
	final void drawTextSmall(Graphics g, int[] text, int y, int x)
	{
		for (int i = 0; i < text.length; i++)
		{
			if (text[i] != 0 && text[i] < 99)
			{
				g.drawImage(glyphImagesC[text[i] - 1], x, y,
					Graphics.TOP | Graphics.LEFT);
				// The advance equals the width of the image drawn. Code 1 uses image 0, whose
				// width is glyphOffsetsE[1] - glyphOffsetsE[0] = 7.
				x += glyphOffsetsE[text[i]] - glyphOffsetsE[text[i] - 1];
			}
			else if (text[i] >= 100)
			{
				if (text[i] == 100)
				{
					// Code 100 draws slot 0 but advances by the offset 9..10 width, matching the
					// slice that slot 0 was cut from.
					g.drawImage(smallGlyphsC[text[i] - 100], x, y,
						Graphics.TOP | Graphics.LEFT);
					x += glyphOffsetsF[10] - glyphOffsetsF[9];
				}
				else
				{
					g.drawImage(smallGlyphsC[text[i] - 100], x, y,
						Graphics.TOP | Graphics.LEFT);
					// For codes above 100, index code - 100 selects the slot, and the width is
					// offsets[code - 100] - offsets[code - 100 - 1], the slice that slot was cut
					// from.
					x += glyphOffsetsF[text[i] - 100] - glyphOffsetsF[(text[i] - 100) - 1];
				}
			}
			else if (text[i] != 99)
			{
				x += 3;  // SMALL SPACE SYMBOL
			}
		}
	}

	// MEASURE THE LENGTH OF THE WORDS/SENTENCES IN ARRAYS
	final int measureSmallText(int[] text)
	{
		int captionLength = 0;

		for (int i = 0; i < text.length; i++)
		{
			if (text[i] != 0 && text[i] < 99)
			{
				captionLength = captionLength + (glyphOffsetsB[text[i]] -
					glyphOffsetsB[text[i] - 1]);
			}
			else if (text[i] >= 100)
			{
				if (text[i] == 100)
				{
					captionLength = captionLength + (glyphOffsetsD[10] -
						glyphOffsetsD[9]);
				}
				else
				{
					captionLength = captionLength + (glyphOffsetsD[text[i] - 100] -
						glyphOffsetsD[(text[i] - 100) - 1]);
				}
			}
			// 0 IS A SPACE, 99 IS SKIPPED
			else if (text[i] != 99)
			{
				captionLength += 3;
			}
			// RECORD THE WIDTH UP TO THE GAME SCREEN'S DIGIT INDEX
			if (trackDigitOffset)
				if (Bimmer.menuScreen.digitIndex != 0)
				{
					if (i == Bimmer.menuScreen.digitIndex - 1)
						Bimmer.menuScreen.digitOffset = captionLength;
				}
				else
					Bimmer.menuScreen.digitOffset = 0;
		}
		return (captionLength);

	}

	/**
	 * Same as measureSmallText, but it matches drawText, using glyphOffsetsA and glyphOffsetsC.
	 */
	final int measureText(int[] text)
	{
		int captionLength = 0;

		for (int i = 0; i < text.length; i++)
		{
			if (text[i] != 0 && text[i] < 99)
			{
				captionLength = captionLength + (glyphOffsetsA[text[i]] -
					glyphOffsetsA[text[i] - 1]);
			}
			else if (text[i] >= 100)
			{
				if (text[i] == 100)
				{
					captionLength = captionLength + (glyphOffsetsC[10] -
						glyphOffsetsC[9]);
				}
				else
				{
					captionLength = captionLength + (glyphOffsetsC[text[i] - 100] -
						glyphOffsetsC[(text[i] - 100) - 1]);
				}
			}
			// 0 IS A SPACE, 99 IS SKIPPED
			else if (text[i] != 99)
			{
				captionLength += 3;
			}
			if (trackDigitOffset)
				if (Bimmer.menuScreen.digitIndex != 0)
				{
					if (i == Bimmer.menuScreen.digitIndex - 1)
						Bimmer.menuScreen.digitOffset = captionLength;
				}
				else
					Bimmer.menuScreen.digitOffset = 0;
		}
		return (captionLength);

	}

	// PRESENT THE FONT ARRAY AS GRAPHICS, FONTSET B
	final void drawText(Graphics g, int[] text, int y, int x)
	{
		for (int i = 0; i < text.length; i++)
		{
			if (text[i] != 0 && text[i] < 99)
			{
				g.drawImage(glyphImagesA[text[i] - 1], x, y,
					Graphics.TOP | Graphics.LEFT);
				x += glyphOffsetsA[text[i]] - glyphOffsetsA[text[i] - 1];
			}
			else if (text[i] >= 100)
			{
				if (text[i] == 100)
				{
					g.drawImage(smallGlyphsA[text[i] - 100], x, y,
						Graphics.TOP | Graphics.LEFT);
					x += glyphOffsetsC[10] - glyphOffsetsC[9];
				}
				else
				{
					g.drawImage(smallGlyphsA[text[i] - 100], x, y,
						Graphics.TOP | Graphics.LEFT);
					x += glyphOffsetsC[text[i] - 100] - glyphOffsetsC[(text[i] - 100) - 1];
				}
			}
			// 0 IS A SPACE, 99 IS SKIPPED
			else if (text[i] != 99)
			{
				x += 3;
			}
		}
	}

	// PRESENT THE FONT ARRAY AS GRAPHICS, FONTSET D
	final void drawSmallText(Graphics g, int[] text, int y, int x)
	{
		for (int i = 0; i < text.length; i++)
		{
			if (text[i] != 0 && text[i] < 99)
			{
				g.drawImage(glyphImagesB[text[i] - 1], x, y,
					Graphics.TOP | Graphics.LEFT);
				x += glyphOffsetsB[text[i]] - glyphOffsetsB[text[i] - 1];
			}
			else if (text[i] >= 100)
			{
				if (text[i] == 100)
				{
					g.drawImage(smallGlyphsB[text[i] - 100], x, y,
						Graphics.TOP | Graphics.LEFT);
					x += glyphOffsetsD[10] - glyphOffsetsD[9];
				}
				else
				{
					g.drawImage(smallGlyphsB[text[i] - 100], x, y,
						Graphics.TOP | Graphics.LEFT);
					x += glyphOffsetsD[text[i] - 100] - glyphOffsetsD[(text[i] - 100) - 1];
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

	final void setNumberDigits(int number)
	{
		if (number < 10)
		{
			scoreLabelTable[7] = 0;
			scoreLabelTable[8] = 100 + number;
		}
		if (number >= 10)
		{
			scoreLabelTable[7] = 100 + (number / 10);
			scoreLabelTable[8] = 100 + (number % 10);
		}
	}

	/**
	 * Writes a single digit as code 100 + number into sequenceTable slot 6, so number should be
	 * 0..9.
	 */
	final void setDigit(int number)
	{
		sequenceTable[6] = 100 + number;
	}

	/**
	 * Overwrites keyTable slots 4..6 with one of two fixed code pairs followed by a space, chosen
	 * by flag.
	 */
	final void setSoundOn(boolean flag)
	{
		if (!flag)
		{
			keyTable[4] = 14;
			keyTable[5] = 15;
			keyTable[6] = 0;
		}
		else
		{
			keyTable[4] = 19;
			keyTable[5] = 9;
			keyTable[6] = 0;
		}
	}

	/**
	 * Overwrites victoryTable slots 7 and 8 with one of two fixed code pairs, chosen by flag. Slot
	 * 9 stays a space.
	 */
	final void setOptionOn(boolean flag)
	{
		if (!flag)
		{
			victoryTable[7] = 14;
			victoryTable[8] = 15;
		}
		else
		{
			victoryTable[7] = 19;
			victoryTable[8] = 9;
		}
	}
}
