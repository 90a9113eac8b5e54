import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;

/**
 * The language screens' common base. Each language class copies its glyph-code texts into these
 * buffers and cuts three bitmap fonts from /res/fonts.png; the canvases draw every text through
 * Bimmer.currentScreen. Each buffer answers to every name that a screen reads it by.
 */
abstract class BaseScreen {
	/**
	 * Set by MenuCanvas around the measure of the name it edits: the measure methods then write
	 * the width up to MenuCanvas.digitIndex into MenuCanvas.digitOffset.
	 */
	boolean trackDigitOffset;

	// About page, line K
	int[] concurrenceText = blank(21), labelK = concurrenceText, label11 = concurrenceText, spareTable = concurrenceText, screenText0 = concurrenceText, optionK = concurrenceText;
	// Controls page, rules line 1
	int[] comeFirstText = blank(24), pageTitleTable = comeFirstText, screenText1 = comeFirstText, toggleA = comeFirstText;
	// Controls page, rules line 2
	int[] winEveryRaceText = blank(21), menuLabelTable = winEveryRaceText, screenText2 = winEveryRaceText, toggleB = winEveryRaceText;
	// Controls page, rules line 3
	int[] earnMoneyText = blank(22), wordListTable = earnMoneyText, screenText3 = earnMoneyText, toggleC = earnMoneyText;
	// Controls page, rules line 4
	int[] newCarsText = blank(19), tagTable = newCarsText, screenText4 = newCarsText, toggleD = newCarsText;
	// Controls page, rules line 5
	int[] moreRacesText = blank(25), helpTextTable = moreRacesText, screenText5 = moreRacesText, toggleE = moreRacesText;
	// Controls page, rules line 6
	int[] moreCoursesText = blank(24), noticeTable = moreCoursesText, screenText6 = moreCoursesText, toggleF = moreCoursesText;
	// Controls page, rules line 7
	int[] accessibleText = blank(20), buttonTable = accessibleText, screenText7 = accessibleText, toggleG = accessibleText;
	// Race results: go on to the next race (career)
	int[] nextRaceText = blank(14), labelL = nextRaceText, label12 = nextRaceText, listTable = nextRaceText, screenText38 = nextRaceText;
	// About page, heading under the title bar
	int[] aboutTitleText = blank(9), labelBC = aboutTitleText, label54 = aboutTitleText, creditHeaderTable = aboutTitleText, screenText68 = aboutTitleText, settingsSubheader = aboutTitleText;
	// About page, line A
	int[] titleText = blank(23), labelA = titleText, label1 = titleText, openMessageTable = titleText, screenText15 = titleText, optionA = titleText;
	// About page, line B
	int[] copyrightText = blank(23), labelB = copyrightText, label2 = copyrightText, pageMessageTable = copyrightText, screenText16 = copyrightText, optionB = copyrightText;
	// About page, line C
	int[] rightsReservedText = blank(20), labelC = rightsReservedText, label3 = rightsReservedText, quitMessageTable = rightsReservedText, screenText17 = rightsReservedText, optionC = rightsReservedText;
	// About page, line D
	int[] websiteText = blank(20), labelD = websiteText, label4 = websiteText, resumeMessageTable = websiteText, screenText18 = websiteText, optionD = websiteText;
	// About page, line E
	int[] softwareIsText = blank(25), labelE = softwareIsText, label5 = softwareIsText, storeMessageTable = softwareIsText, screenText19 = softwareIsText, optionE = softwareIsText;
	// About page, line F
	int[] providedWithoutText = blank(23), labelF = providedWithoutText, label6 = providedWithoutText, settingMessageTable = providedWithoutText, screenText20 = providedWithoutText, optionF = providedWithoutText;
	// About page, line G
	int[] warrantyText = blank(20), labelG = warrantyText, label7 = warrantyText, unitTable = warrantyText, screenText21 = warrantyText, optionG = warrantyText;
	// About page, line H
	int[] carsAndNamesText = blank(24), labelH = carsAndNamesText, label8 = carsAndNamesText, valueTable = carsAndNamesText, screenText22 = carsAndNamesText, optionH = carsAndNamesText;
	// About page, line I
	int[] shownInGameText = blank(25), labelI = shownInGameText, label9 = shownInGameText, weightTable = shownInGameText, screenText23 = shownInGameText, optionI = shownInGameText;
	// About page, line J
	int[] inventedText = blank(25), labelJ = inventedText, label10 = inventedText, extraTable = inventedText, screenText24 = inventedText, optionJ = inventedText;
	// Controls page, heading
	int[] gameControlsText = blank(13), levelNameTable = gameControlsText, screenText8 = gameControlsText, settingsLabelA = gameControlsText;
	// Controls page, key line 1
	int[] nitroKeyText = blank(7), startLabelTable = nitroKeyText, screenText9 = nitroKeyText, glyphRowA = nitroKeyText;
	// Controls page, key line 2
	int[] accelerationKeyText = blank(14), footerTable = accelerationKeyText, screenText10 = accelerationKeyText, glyphRowB = accelerationKeyText;
	// Controls page, key line 3
	int[] backToRoadKeyText = blank(18), taglineTable = backToRoadKeyText, screenText11 = backToRoadKeyText, glyphRowC = backToRoadKeyText;
	// Controls page, key line 4
	int[] leftKeyText = blank(16), hintTable = leftKeyText, screenText12 = leftKeyText, glyphRowD = leftKeyText;
	// Controls page, key line 5
	int[] rightKeyText = blank(13), warningTable = rightKeyText, screenText13 = rightKeyText, glyphRowE = rightKeyText;
	// Controls page, key line 6
	int[] pauseKeyText = blank(7), errorTable = pauseKeyText, screenText14 = pauseKeyText, glyphRowF = pauseKeyText;
	// Track select, title
	int[] raceText = blank(7), labelAM = raceText, label38 = raceText, zeroTable = raceText, screenText52 = raceText;
	// Track select, row 0
	int[] cityHallText = blank(9), labelAN = cityHallText, label39 = cityHallText, absenceTable = cityHallText, screenText53 = cityHallText;
	// Track select, row 1
	int[] terminalText = blank(8), labelAO = terminalText, label40 = terminalText, abortTable = terminalText, screenText54 = terminalText;
	// Bottom-left soft key label (back)
	int[] backText = blank(8), labelN = backText, label14 = backText, zoneTable = backText, screenText26 = backText, titleMenu = backText, lapText = backText;
	// Bottom-right soft key label (next)
	int[] nextText = blank(19), labelO = nextText, label15 = nextText, blankTable = nextText, screenText27 = nextText, subtitleMenu = nextText, timeText = nextText;
	// Default player name (10 slots)
	int[] playerText = blank(10), labelM = playerText, label13 = playerText, scoreTable = playerText, screenText25 = playerText, defaultDigits = playerText;
	// Garage, title
	int[] garageText = blank(9), labelP = garageText, label16 = garageText, markerTable = garageText, screenText28 = garageText, speedText = garageText;
	// Main menu, title
	int[] mainMenuText = blank(14), labelQ = mainMenuText, label17 = mainMenuText, countTable = mainMenuText, screenText29 = mainMenuText, menuItemA = mainMenuText;
	// Main menu, row 0 (quick race)
	int[] quickRaceText = blank(13), labelR = quickRaceText, label18 = quickRaceText, endTable = quickRaceText, screenText30 = quickRaceText, menuItemB = quickRaceText;
	// Main menu, row 1 (career)
	int[] careerText = blank(10), labelS = careerText, label19 = careerText, dotTable = careerText, screenText31 = careerText, menuItemC = careerText;
	// Main menu, row 2 (options); options title
	int[] optionsText = blank(9), labelT = optionsText, label20 = optionsText, finalTable = optionsText, screenText32 = optionsText, menuItemD = optionsText;
	// Main menu, row 3 (quit)
	int[] quitText = blank(7), labelU = quitText, label21 = quitText, goalTable = quitText, screenText33 = quitText, menuItemE = quitText;
	// Name editor, title
	int[] nameText = blank(8), labelV = nameText, label22 = nameText, heroTable = nameText, screenText34 = nameText, panelTitleA = nameText;
	// Name editor, prompt
	int[] enterNameText = blank(13), labelW = enterNameText, label23 = enterNameText, idleTable = enterNameText, screenText35 = enterNameText, digitsLabel = enterNameText;
	// Player name being edited (10 slots)
	int[] nameInputText = blank(10), slotLabel = nameInputText, digits = nameInputText, scratchTable = nameInputText, screenText36 = nameInputText;
	// Options row 0: frame-rate display label, rewritten by setSoundOn
	int[] fpsText = blank(8), labelY = fpsText, label24 = fpsText, keyTable = fpsText, screenText37 = fpsText, helpItemA = fpsText;
	// Garage, purchase question
	int[] buyText = blank(9), labelAA = buyText, label26 = buyText, nameTable = buyText, screenText40 = buyText, purchaseText = buyText;
	// Garage, cash line: GarageCanvas writes digits into slots 5..10
	int[] cashText = blank(12), labelAB = cashText, label27 = cashText, optionTable = cashText, screenText41 = cashText, priceDigits = cashText;
	// Garage, prompt under the car
	int[] selectCarText = blank(13), labelAC = selectCarText, label28 = selectCarText, pauseTable = selectCarText, screenText42 = selectCarText;
	// Race, pause title
	int[] pauseText = blank(5), labelAX = pauseText, label49 = pauseText, captionTable = pauseText, screenText63 = pauseText;
	// Options row 4: language
	int[] languageSettingText = blank(15), labelAG = languageSettingText, label32 = languageSettingText, timerTable = languageSettingText, screenText46 = languageSettingText, helpItemF = languageSettingText;
	// First-run sound question
	int[] soundText = blank(7), labelAH = soundText, label33 = soundText, upgradeTable = soundText, screenText47 = soundText;
	// Yes (first-run sound, garage purchase)
	int[] yesText = blank(3), labelAT = yesText, label45 = yesText, ageTable = yesText, screenText59 = yesText, buyPromptText = yesText;
	// No (first-run sound, garage purchase)
	int[] noText = blank(4), labelAU = noText, label46 = noText, replyTable = noText, screenText60 = noText, buyConfirmText = noText;
	// Race pause: go back to the race
	int[] returnText = blank(11), labelAY = returnText, label50 = returnText, promptTable = returnText, screenText64 = returnText;
	// Race pause: leave the race
	int[] exitText = blank(7), labelAZ = exitText, label51 = exitText, bannerTable = exitText, screenText65 = exitText;
	// Options row 2 (controls); controls page title
	int[] controlsText = blank(13), labelBA = controlsText, label52 = controlsText, legendTable = controlsText, screenText66 = controlsText, helpHeader = controlsText;
	// Options row 3 (about); about page title
	int[] aboutText = blank(8), labelBB = aboutText, label53 = aboutText, creditTable = aboutText, screenText67 = aboutText, settingsHeader = aboutText;
	// Options row 1: sound label, rewritten by setOptionOn
	int[] soundSettingText = blank(10), labelAI = soundSettingText, label34 = soundSettingText, victoryTable = soundSettingText, screenText48 = soundSettingText, helpItemB = soundSettingText;
	// Track select, row 2
	int[] downtownText = blank(8), labelAP = downtownText, label41 = downtownText, acknowledgeTable = downtownText, screenText55 = downtownText;
	// Track select, row 3
	int[] centralText = blank(7), labelAQ = centralText, label42 = centralText, noteTable = centralText, screenText56 = centralText;
	// Track select, row 4
	int[] southWayText = blank(9), labelAR = southWayText, label43 = southWayText, aidTable = southWayText, screenText57 = southWayText;
	// Track select, row 5
	int[] fifthStreetText = blank(10), labelAS = fifthStreetText, label44 = fifthStreetText, alertTable = fifthStreetText, screenText58 = fifthStreetText;
	// Race results: prize, setNumberDigits writes slots 5 and 6 (7 and 8 after a six-letter word)
	int[] prizeText = blank(13), labelAF = prizeText, label31 = prizeText, scoreLabelTable = prizeText, screenText45 = prizeText;
	// Race: place, setDigit writes its digit
	int[] placeText = blank(10), labelAE = placeText, label30 = placeText, sequenceTable = placeText, screenText44 = placeText;
	// Race results, title
	int[] finishText = blank(9), labelBH = finishText, label59 = finishText, closingTable = finishText, screenTextSpareB = finishText;
	// Race pause: start the race over
	int[] restartText = blank(9), labelAW = restartText, label48 = restartText, subtitleTable = restartText, screenText62 = restartText;
	// Garage: cannot-buy notice (medium font)
	int[] cannotBuyText = blank(19), labelAD = cannotBuyText, label29 = cannotBuyText, questTable = cannotBuyText, screenText43 = cannotBuyText, noFundsText = cannotBuyText;
	// Track select: locked notice
	int[] lockedText = blank(10), labelAJ = lockedText, label35 = lockedText, windowTable = lockedText, screenText49 = lockedText;
	// Race results: race again
	int[] raceAgainText = blank(11), labelAL = raceAgainText, label37 = raceAgainText, yesTable = raceAgainText, screenText51 = raceAgainText;
	// Career submenu row 1 (continue); race results (quick race)
	int[] continueText = blank(10), labelAK = continueText, label36 = continueText, resultTable = continueText, screenText50 = continueText, subMenuLabelB = continueText;
	// Career submenu row 0 (new game)
	int[] newText = blank(11), labelAV = newText, label47 = newText, headingTable = newText, screenText61 = newText, subMenuLabelA = newText;
	// First-run language list, entry 3 (mode 2)
	int[] germanText = blank(6), labelZ = germanText, label25 = germanText, menuTitleTable = germanText, screenText39 = germanText;
	// First-run language list, entry 4 (mode 3)
	int[] frenchText = blank(6), labelBE = frenchText, label56 = frenchText, entryTable = frenchText, screenText70 = frenchText;
	// First-run language list, entry 2 (mode 1)
	int[] russianText = blank(7), labelBF = russianText, label57 = russianText, itemTable = russianText, screenText71 = russianText;
	// First-run language list, entry 1 (mode 0)
	int[] englishText = blank(8), labelBG = englishText, label58 = englishText, selectionTable = englishText, screenText72 = englishText;
	// First-run language list, title
	int[] languageText = blank(8), labelBD = languageText, label55 = languageText, choiceTable = languageText, screenText69 = languageText;

	// First-run language list, entries 5 and 6 (modes 4 and 5), which no language class fills
	int[] sixthMenuLabel = {19, 16, 1, 14, 9, 19, 8};
	int[] seventhMenuLabel = {9, 20, 1, 12, 9, 1, 14, 15};

	/**
	 * A buffer of n slots that all hold 99, the code every draw and measure method skips.
	 */
	static int[] blank(int n) {
		int[] codes = new int[n];
		for (int i = 0; i < n; i++) {
			codes[i] = 99;
		}
		return codes;
	}

	/**
	 * The whole of a resource stream, read until its end whatever available() reports and however
	 * the reads are split; the stream is closed.
	 */
	static byte[] readResource(InputStream stream) throws IOException {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			byte[] chunk = new byte[1024];
			for (int n = stream.read(chunk); n >= 0; n = stream.read(chunk)) {
				bytes.write(chunk, 0, n);
			}
			return bytes.toByteArray();
		} finally {
			stream.close();
		}
	}

	/** Large font. The arguments run y before x, as in every draw method. */
	abstract void drawText(Graphics g, int[] codes, int y, int x);

	/** Width in the large font; also tracks the editor cursor while trackDigitOffset is set. */
	abstract int measureText(int[] codes);

	/** Medium font. */
	abstract void drawSmallText(Graphics g, int[] codes, int y, int x);

	/** Width in the medium font. */
	abstract int measureSmallText(int[] codes);

	/** Small font. */
	abstract void drawTextSmall(Graphics g, int[] codes, int y, int x);

	/** Rewrites the options' frame-rate row (fpsText) for on or off. */
	abstract void setSoundOn(boolean on);

	/** Rewrites the options' sound row (soundSettingText) for on or off. */
	abstract void setOptionOn(boolean on);

	/** Writes a prize into the two prizeText slots after the word. */
	abstract void setNumberDigits(int n);

	/** Writes a place digit into placeText. */
	abstract void setDigit(int n);
}
