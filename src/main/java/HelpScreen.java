/*
 * Supplies one language's texts and the three bitmap fonts that the screens draw through.
 * Construction first cuts glyph images out of /res/fonts.png using the six offset tables. It then
 * copies each local code array into the matching BaseScreen buffer by index, so each buffer keeps
 * its own length and its unused tail slots stay 99. The draw methods walk a code array left to
 * right, placing one glyph per letter or digit code and advancing x by that glyph's offset gap, by
 * 3 px for a 0, and by nothing for a 99. measureText and measureMediumText add up the same
 * advances as their draw methods, and while trackCursor is set they also write the cursor offset
 * into Bimmer.menuScreen.letterX. The set methods overwrite fixed slots of the shared buffers in
 * place, so the next draw shows the new value.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The Russian screen, mode 1: its texts, transliterated into the font sheet's Latin glyphs, are
 * copied into the BaseScreen buffers and drawn with three bitmap fonts cut from one sprite sheet.
 * The controls page's key lines come from the English screen, so this class has none.
 */
final class HelpScreen extends BaseScreen {
    // Text is stored as glyph codes: 1-26 letters, 0 a space, 100 and up digits and punctuation, 99 nothing.
    int[] concurrenceCodes = {19, 15, 22, 16, 1, 4, 5, 14, 9, 25, 1, 0, 19, 12, 21, 3, 8, 1, 25, 14, 25};
    int[] comeFirstCodes = {16, 18, 9, 11, 8, 15, 4, 9, 0, 16, 5, 18, 22, 25, 13};
    int[] winEveryRaceCodes = {11, 0, 6, 9, 14, 9, 19, 8, 21, 0, 9, 0, 16, 15, 2, 5, 26, 8, 4, 1, 25};
    int[] earnMoneyCodes = {22, 0, 11, 1, 26, 8, 4, 15, 25, 0, 7, 15, 14, 11, 5, 112};
    int[] newCarsCodes = {26, 1, 18, 1, 2, 1, 20, 25, 22, 1, 25, 0, 4, 5, 14, 7, 9, 0, 9};
    int[] moreRacesCodes = {16, 15, 11, 21, 16, 1, 25, 0, 13, 1, 19, 8, 9, 14, 25, 112};
    int[] moreCoursesCodes = {3, 8, 5, 13, 0, 2, 15, 12, 19, 8, 5, 0, 16, 15, 2, 5, 4};
    int[] accessibleCodes = {20, 5, 13, 0, 2, 15, 12, 19, 8, 5, 0, 20, 18, 1, 19, 19, 112};
    int[] gameControlsCodes = {21, 16, 18, 1, 22, 12, 5, 14, 9, 5};
    int[] titleCodes = {2, 9, 13, 13, 5, 18, 19, 20, 18, 5, 5, 20, 18, 1, 3, 9, 14, 7, 0, 103, 4};
    int[] copyrightCodes = {102, 100, 100, 106, 0, 1, 3, 13, 5, 0, 7, 1, 13, 5, 19, 0, 19, 20, 21, 4, 9, 15, 112};
    int[] rightsReservedCodes = {16, 18, 1, 22, 1, 0, 26, 1, 19, 8, 3, 8, 9, 19, 8, 3, 8, 5, 14, 25};
    int[] websiteCodes = {23, 23, 23, 112, 1, 3, 13, 5, 7, 1, 13, 5, 112, 5, 24, 1, 13, 16, 12, 5};
    int[] softwareIsCodes = {22, 19, 5, 0, 19, 15, 22, 16, 1, 4, 5, 14, 9, 25, 1};
    int[] providedWithoutCodes = {2, 5, 26, 0, 7, 1, 18, 1, 14, 20, 9, 25, 112};
    int[] warrantyCodes = {14, 9, 11, 1, 11, 9, 11, 8, 0, 7, 1, 18, 1, 14, 20, 9, 25};
    int[] carsAndNamesCodes = {13, 1, 19, 8, 9, 14, 25, 0, 9, 0, 14, 1, 26, 22, 1, 14, 9, 25, 1};
    int[] shownInGameCodes = {22, 0, 9, 7, 18, 5, 0, 22, 25, 13, 25, 19, 8, 12, 5, 14, 25, 112};
    int[] inventedCodes = {19, 12, 21, 3, 8, 1, 25, 14, 25, 112};
    /**
     * The trailing 0 codes pad the name to all ten playerText slots as 3 px spaces; a 99 there
     * would take no width at all.
     */
    int[] playerCodes = {9, 7, 18, 15, 11, 0, 0, 0, 0, 0};
    int[] backCodes = {14, 1, 26, 1, 4};
    /**
     * The thirteen leading 0 codes are spaces that push the word right by 13 * 3 = 39 px. At 18
     * codes it fits the 19-slot nextText, whose last slot stays 99.
     */
    int[] nextCodes = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 4, 1, 12, 5, 5};
    int[] garageCodes = {7, 1, 18, 1, 26, 8};
    int[] mainMenuCodes = {13, 5, 14, 25, 21};
    int[] quickRaceCodes = {15, 4, 14, 1, 0, 7, 15, 14, 11, 1};
    int[] careerCodes = {11, 1, 18, 5, 18, 1};
    int[] optionsCodes = {14, 1, 19, 20, 18, 15, 25, 11, 9};
    int[] quitCodes = {22, 25, 11, 8, 15, 4};
    int[] nameCodes = {9, 13, 25, 1};
    int[] enterNameCodes = {22, 22, 5, 4, 9, 0, 9, 13, 25, 1, 113};
    /**
     * All ten codes are 0, so the name editor starts as ten 3 px spaces (30 px in any font) rather
     * than as empty slots.
     */
    int[] nameInputCodes = new int[10];
    /**
     * Slots 4..6 are the part that setFpsOn rewrites; they start with the same three codes that
     * the off branch writes.
     */
    int[] fpsCodes = {6, 16, 19, 113, 14, 5, 20};
    int[] nextRaceCodes = {4, 1, 12, 5, 5};
    int[] germanCodes = {7, 5, 18, 13, 1, 14};
    int[] buyCodes = {11, 21, 16, 9, 20};
    /**
     * Slots 5..10 are 0 placeholders that GarageCanvas overwrites with digit codes. Code 120 at
     * the end stays fixed, and the 12 codes fill cashText exactly.
     */
    int[] cashCodes = {2, 1, 14, 11, 113, 0, 0, 0, 0, 0, 0, 120};
    int[] selectCarCodes = {22, 25, 2, 15, 18, 0, 13, 1, 19, 8, 9, 14, 25};
    int[] cannotBuyCodes = {14, 5, 0, 11, 8, 22, 1, 20, 1, 5, 20, 0, 4, 5, 14, 5, 7};
    /**
     * Slot 6 is the placeholder that setPlaceDigit overwrites. placeText has 10 slots, so slots
     * 7..9 keep 99 and add no width.
     */
    int[] placeCodes = {13, 5, 19, 20, 15, 113, 0};
    /**
     * Slots 5 and 6 are the ones setPrizeDigits writes; the fixed codes 100, 100, 100 and 121 in
     * slots 7..10 always follow them. The buffer is 13 long, so slots 11 and 12 stay 99.
     */
    int[] prizeCodes = {16, 18, 9, 26, 0, 0, 0, 100, 100, 100, 121};
    int[] languageSettingCodes = {25, 1, 26, 25, 11, 113, 18, 21, 19};
    int[] soundCodes = {26, 22, 21, 11, 113};
    /**
     * Slots 5..7 are rewritten by setSoundOn. They start with the same three codes as noCodes,
     * which is also what the off branch writes.
     */
    int[] soundSettingCodes = {26, 22, 21, 11, 113, 14, 5, 20};
    int[] lockedCodes = {26, 1, 11, 18, 25, 20, 15};
    int[] continueCodes = {16, 18, 15, 4, 15, 12, 26, 8, 9, 20};
    int[] raceAgainCodes = {25, 5, 19, 8, 3, 8, 5, 0, 18, 1, 26};
    int[] raceCodes = {7, 15, 14, 11, 1};
    int[] cityHallCodes = {18, 1, 20, 21, 19, 8, 1};
    int[] terminalCodes = {20, 5, 18, 13, 9, 14, 1, 12};
    int[] downtownCodes = {20, 19, 5, 14, 20, 18};
    int[] centralCodes = {22, 15, 11, 26, 1, 12};
    int[] southWayCodes = {25, 21, 26, 8, 14, 25, 25};
    int[] fifthStreetCodes = {105, 0, 21, 12, 9, 20, 19, 1};
    int[] yesCodes = {4, 1};
    int[] noCodes = {14, 5, 20};
    int[] newCodes = {14, 15, 22, 1, 25, 1, 0, 9, 7, 18, 1};
    int[] restartCodes = {26, 1, 14, 15, 22, 15};
    int[] pauseCodes = {16, 1, 21, 26, 1};
    int[] returnCodes = {16, 18, 15, 4, 15, 12, 26, 8, 9, 20};
    int[] exitCodes = {22, 25, 11, 8, 15, 4};
    int[] controlsCodes = {21, 16, 18, 1, 22, 12, 5, 14, 9, 5};
    int[] aboutCodes = {15, 2, 0, 9, 7, 18, 5};
    int[] aboutTitleCodes = {15, 2, 0, 9, 7, 18, 5, 113};
    int[] languageCodes = {25, 1, 26, 25, 11};
    int[] frenchCodes = {6, 18, 5, 14, 3, 8};
    int[] russianCodes = {18, 21, 19, 19, 9, 1, 14};
    int[] englishCodes = {5, 14, 7, 12, 9, 19, 8};
    int[] finishCodes = {6, 9, 14, 9, 19, 8};

    /**
     * Each offsets array holds x positions on the sheet, and a glyph's width is the gap to the
     * next entry. Letter code c uses offsets[c] - offsets[c-1]; in largeLetterOffsets, code 1 is
     * 11 - 0 = 11 px wide.
     */
    int[] largeLetterOffsets = {0, 11, 21, 31, 41, 50, 59, 70, 81, 86, 96, 108, 117, 129, 140, 151, 160, 171, 182, 191, 202, 213, 224, 239, 250, 263, 272};
    /**
     * mediumLetterOffsets holds the letter widths that drawMediumText and measureMediumText use.
     */
    int[] mediumLetterOffsets = {493, 502, 509, 516, 523, 530, 536, 544, 551, 554, 560, 568, 575, 584, 591, 599, 606, 614, 621, 628, 635, 642, 651, 662, 671, 680, 688};
    /**
     * Digit and punctuation table paired with largeLetterOffsets in drawText and
     * measureText. It is indexed with code - 100.
     */
    int[] largeDigitOffsets = {272, 280, 289, 299, 309, 318, 327, 336, 345, 354, 363, 368, 373, 378, 383, 392, 401, 410, 415, 427, 437, 446, 458};
    /**
     * Digit and punctuation table paired with mediumLetterOffsets.
     */
    int[] mediumDigitOffsets = {688, 693, 700, 707, 715, 722, 729, 736, 743, 750, 757, 760, 763, 766, 769, 774, 782, 785, 796, 803, 810, 819};
    /**
     * Letter table used only by drawSmallText.
     */
    int[] smallLetterOffsets = {851, 858, 865, 872, 879, 885, 891, 898, 904, 907, 912, 918, 923, 932, 939, 946, 952, 959, 966, 972, 979, 986, 993, 1002, 1009, 1016, 1022};
    /**
     * Digit and punctuation table used only by drawSmallText.
     */
    int[] smallDigitOffsets = {1022, 1026, 1032, 1038, 1044, 1049, 1055, 1060, 1066, 1072, 1078, 1081, 1084, 1087, 1090, 1095, 1101, 1107, 1111, 1114, 1123, 1130, 1135};
    /**
     * Nothing in this class assigns it, so the constructor copies its default false into
     * trackCursor.
     */
    boolean ready;
    /**
     * Sized one longer than largeDigitOffsets by loadFontImages. Index k (k of 1 or more) is drawn
     * for code 100 + k, and index 0 is drawn for code 100.
     */
    Image[] largeDigits;
    Image[] mediumDigits;
    Image[] smallDigits;
    /**
     * Letter code c draws index c - 1; only indexes 0..25 are filled, because each offset table
     * has 27 entries.
     */
    Image[] largeLetters = new Image[27];
    Image[] mediumLetters = new Image[27];
    Image[] smallLetters = new Image[27];
    /**
     * The decoded sheet that every glyph image is cut from; all glyphs come from its top 16 px
     * rows.
     */
    Image fontSheet;
    /**
     * readResource closes this stream once it has read it to the end.
     */
    InputStream fontStream;
    byte[] fontBytes;

    /**
     * Fonts load first; a failure there is printed and construction goes on, so the text buffers
     * are filled either way. Each copy loop runs over the source length, so a source array must
     * not be longer than its BaseScreen buffer, or the copy throws ArrayIndexOutOfBoundsException.
     */
    public HelpScreen() {
        try {
            loadFontImages();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Writing into the existing buffers, not replacing them, keeps the lengths set in
        // BaseScreen. Slots past the source, such as prizeText's last two, keep the 99 that blank
        // put there.
        for (int i = 0; i < concurrenceCodes.length; i++) {
            concurrenceText[i] = concurrenceCodes[i];
        }
        for (int i = 0; i < comeFirstCodes.length; i++) {
            comeFirstText[i] = comeFirstCodes[i];
        }
        for (int i = 0; i < winEveryRaceCodes.length; i++) {
            winEveryRaceText[i] = winEveryRaceCodes[i];
        }
        for (int i = 0; i < earnMoneyCodes.length; i++) {
            earnMoneyText[i] = earnMoneyCodes[i];
        }
        for (int i = 0; i < newCarsCodes.length; i++) {
            newCarsText[i] = newCarsCodes[i];
        }
        for (int i = 0; i < moreRacesCodes.length; i++) {
            moreRacesText[i] = moreRacesCodes[i];
        }
        for (int i = 0; i < moreCoursesCodes.length; i++) {
            moreCoursesText[i] = moreCoursesCodes[i];
        }
        for (int i = 0; i < accessibleCodes.length; i++) {
            accessibleText[i] = accessibleCodes[i];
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
        for (int i = 0; i < gameControlsCodes.length; i++) {
            gameControlsText[i] = gameControlsCodes[i];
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
        // Copies the ten 0 codes of nameInputCodes, so every slot of the name buffer starts as a
        // space.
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
        // trackCursor is left false here, so the measure methods do not touch the cursor until
        // MenuCanvas sets it.
        trackCursor = ready;
    }

    /**
     * Cuts every glyph image from one sheet. Any exception is printed and swallowed, which leaves
     * the glyph arrays filled only as far as the loading got.
     */
    private void loadFontImages() throws Exception {
        int i;
        try {
            // The leading slash makes the path absolute from the root of the classpath.
            fontStream = getClass().getResourceAsStream("/res/fonts.png");
            // The whole resource is read, to its end, and the stream closed.
            fontBytes = readResource(fontStream);
            // Decodes the image from byte 100 of the resource through to its end.
            fontSheet = Image.createImage(fontBytes, 100, fontBytes.length - 100);
            largeDigits = new Image[largeDigitOffsets.length + 1];
            // Image i is the sheet region from offsets[i - 1] to offsets[i], the region that code
            // 100 + i advances over. For example, largeDigits[3] starts at x 289 and is 299 - 289
            // = 10 px wide.
            for (i = 1; i <= largeDigitOffsets.length - 1; i++) {
                largeDigits[i] = Image.createImage(fontSheet, largeDigitOffsets[i - 1], 0, largeDigitOffsets[i] - largeDigitOffsets[i - 1], 16, Sprite.TRANS_NONE);
            }
            // Code 100 gets the region from offsets[9] to offsets[10], the same region as
            // largeDigits[10]: x 354, 363 - 354 = 9 px wide. The draw and measure code uses this
            // same gap for its advance.
            largeDigits[0] = Image.createImage(fontSheet, largeDigitOffsets[9], 0, largeDigitOffsets[10] - largeDigitOffsets[9], 16, Sprite.TRANS_NONE);
            // largeLetters[i] spans offsets[i] to offsets[i + 1], so letter code c (image c - 1)
            // is as wide as its advance offsets[c] - offsets[c - 1].
            for (i = 0; i < largeLetterOffsets.length - 1; i++) {
                largeLetters[i] = Image.createImage(fontSheet, largeLetterOffsets[i], 0, largeLetterOffsets[i + 1] - largeLetterOffsets[i], 16, Sprite.TRANS_NONE);
            }
            // The same cut as for the large letters, taken from the medium table; mediumLetters[0]
            // starts at x 493 and is 502 - 493 = 9 px wide.
            for (i = 0; i < mediumLetterOffsets.length - 1; i++) {
                mediumLetters[i] = Image.createImage(fontSheet, mediumLetterOffsets[i], 0, mediumLetterOffsets[i + 1] - mediumLetterOffsets[i], 16, Sprite.TRANS_NONE);
            }
            // Same layout as largeDigits. mediumDigitOffsets has 22 entries, so only codes
            // 100..121 have images here.
            mediumDigits = new Image[mediumDigitOffsets.length + 1];
            for (i = 1; i <= mediumDigitOffsets.length - 1; i++) {
                mediumDigits[i] = Image.createImage(fontSheet, mediumDigitOffsets[i - 1], 0, mediumDigitOffsets[i] - mediumDigitOffsets[i - 1], 16, Sprite.TRANS_NONE);
            }
            // Code 100 in the medium font uses the region from 750 to 757, which is 7 px.
            mediumDigits[0] = Image.createImage(fontSheet, mediumDigitOffsets[9], 0, mediumDigitOffsets[10] - mediumDigitOffsets[9], 16, Sprite.TRANS_NONE);
            // Small letters are cut the same way; smallLetters[0] is 858 - 851 = 7 px wide.
            for (i = 0; i < smallLetterOffsets.length - 1; i++) {
                smallLetters[i] = Image.createImage(fontSheet, smallLetterOffsets[i], 0, smallLetterOffsets[i + 1] - smallLetterOffsets[i], 16, Sprite.TRANS_NONE);
            }
            smallDigits = new Image[smallDigitOffsets.length + 1];
            for (i = 1; i <= smallDigitOffsets.length - 1; i++) {
                smallDigits[i] = Image.createImage(fontSheet, smallDigitOffsets[i - 1], 0, smallDigitOffsets[i] - smallDigitOffsets[i - 1], 16, Sprite.TRANS_NONE);
            }
            // Code 100 in the small font uses the region from 1072 to 1078, which is 6 px.
            smallDigits[0] = Image.createImage(fontSheet, smallDigitOffsets[9], 0, smallDigitOffsets[10] - smallDigitOffsets[9], 16, Sprite.TRANS_NONE);
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    /**
     * Uses the letter set from smallLetterOffsets and the digit set from smallDigitOffsets. The
     * arguments run y before x. Anchor 20 is TOP | LEFT, so (x, y) is the glyph's top-left corner.
     */
    final void drawSmallText(Graphics g, int[] chars, int y, int x) {
        // x is the parameter's own copy, advanced after each glyph, so the caller's x is left as
        // it was.
        for (int i = 0; i < chars.length; i++) {
            // Any code from 1 to 98 takes the letter branch, but images and offsets exist only for
            // codes 1..26.
            if (chars[i] != 0 && chars[i] < 99) {
                g.drawImage(smallLetters[chars[i] - 1], x, y, 20);
                x += smallLetterOffsets[chars[i]] - smallLetterOffsets[chars[i] - 1];
            } else if (chars[i] >= 100) {
                if (chars[i] == 100) {
                    g.drawImage(smallDigits[chars[i] - 100], x, y, 20);
                    // The advance matches the region cut for code 100: 1078 - 1072 = 6 px.
                    x += smallDigitOffsets[10] - smallDigitOffsets[9];
                } else {
                    g.drawImage(smallDigits[chars[i] - 100], x, y, 20);
                    // For example, code 105 advances smallDigitOffsets[5] - smallDigitOffsets[4] =
                    // 1049 - 1044 = 5 px.
                    x += smallDigitOffsets[chars[i] - 100] - smallDigitOffsets[(chars[i] - 100) - 1];
                }
            } else if (chars[i] != 99) {
                x += 3;
            }
        }
    }


    /**
     * Its widths match drawMediumText (the medium offsets), not drawSmallText.
     */
    final int measureMediumText(int[] chars) {
        int width = 0;
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] != 0 && chars[i] < 99) {
                // For example, letter code 1 adds 502 - 493 = 9 px, the width of the image
                // drawMediumText places for it.
                width += mediumLetterOffsets[chars[i]] - mediumLetterOffsets[chars[i] - 1];
            } else if (chars[i] >= 100) {
                if (chars[i] == 100) {
                    // Code 100 adds 757 - 750 = 7 px, the gap of the region that mediumDigits[0]
                    // was cut from.
                    width += mediumDigitOffsets[10] - mediumDigitOffsets[9];
                } else {
                    width += mediumDigitOffsets[chars[i] - 100] - mediumDigitOffsets[(chars[i] - 100) - 1];
                }
            } else if (chars[i] != 99) {
                width += 3;
            }
            // When tracking is on, letterX receives the running width through index letterIndex
            // - 1, which includes that glyph. A letterIndex of 0 resets it to 0.
            if (trackCursor) {
                // This Bimmer.menuScreen check runs on every iteration, so letterX ends up as the
                // width through glyph letterIndex - 1, or 0 when letterIndex is 0.
                if (Bimmer.menuScreen.letterIndex != 0) {
                    if (i == Bimmer.menuScreen.letterIndex - 1) {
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
     * Its widths match drawText (the large offsets).
     */
    final int measureText(int[] chars) {
        int width = 0;
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] != 0 && chars[i] < 99) {
                // For example, letter code 26 adds 272 - 263 = 9 px.
                width += largeLetterOffsets[chars[i]] - largeLetterOffsets[chars[i] - 1];
            } else if (chars[i] >= 100) {
                if (chars[i] == 100) {
                    width += largeDigitOffsets[10] - largeDigitOffsets[9];
                } else {
                    width += largeDigitOffsets[chars[i] - 100] - largeDigitOffsets[(chars[i] - 100) - 1];
                }
            } else if (chars[i] != 99) {
                width += 3;
            }
            // Works the same as in measureMediumText but with large widths. For codes {9, 7, ...}
            // and letterIndex 2, letterX becomes (86 - 81) + (70 - 59) = 16 after index 1, and
            // later glyphs do not change it.
            if (trackCursor) {
                if (Bimmer.menuScreen.letterIndex != 0) {
                    if (i == Bimmer.menuScreen.letterIndex - 1) {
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
     * Draws with letters from largeLetterOffsets and digits from largeDigitOffsets. Its advances
     * match measureText, so the two can be used together to center text.
     */
    final void drawText(Graphics g, int[] chars, int y, int x) {
        // The advances here are the same sums that measureText returns, so drawing at x = (w -
        // measureText(codes)) / 2 centers text in width w.
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] != 0 && chars[i] < 99) {
                g.drawImage(largeLetters[chars[i] - 1], x, y, 20);
                x += largeLetterOffsets[chars[i]] - largeLetterOffsets[chars[i] - 1];
            } else if (chars[i] >= 100) {
                if (chars[i] == 100) {
                    g.drawImage(largeDigits[chars[i] - 100], x, y, 20);
                    // The advance for code 100 is largeDigitOffsets[10] - largeDigitOffsets[9] = 9
                    // px, the width of its image.
                    x += largeDigitOffsets[10] - largeDigitOffsets[9];
                } else {
                    g.drawImage(largeDigits[chars[i] - 100], x, y, 20);
                    // For example, code 101 advances 280 - 272 = 8 px.
                    x += largeDigitOffsets[chars[i] - 100] - largeDigitOffsets[(chars[i] - 100) - 1];
                }
            } else if (chars[i] != 99) {
                x += 3;
            }
        }
    }

    /**
     * Draws with letters from mediumLetterOffsets and digits from mediumDigitOffsets. Its advances
     * match measureMediumText.
     */
    final void drawMediumText(Graphics g, int[] chars, int y, int x) {
        // Same walk as drawText, but it uses the medium images and the medium offsets.
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] != 0 && chars[i] < 99) {
                g.drawImage(mediumLetters[chars[i] - 1], x, y, 20);
                x += mediumLetterOffsets[chars[i]] - mediumLetterOffsets[chars[i] - 1];
            } else if (chars[i] >= 100) {
                if (chars[i] == 100) {
                    g.drawImage(mediumDigits[chars[i] - 100], x, y, 20);
                    x += mediumDigitOffsets[10] - mediumDigitOffsets[9];
                } else {
                    g.drawImage(mediumDigits[chars[i] - 100], x, y, 20);
                    // For example, code 103 advances 707 - 700 = 7 px.
                    x += mediumDigitOffsets[chars[i] - 100] - mediumDigitOffsets[(chars[i] - 100) - 1];
                }
            } else if (chars[i] != 99) {
                x += 3;
            }
        }
    }

    final void setPrizeDigits(int n) {
        // A single digit goes to slot 6 and slot 5 becomes a 3 px space, so the digit keeps its
        // place before the fixed codes. For example, n = 7 gives slots 5 and 6 the codes 0 and
        // 107.
        if (n < 10) {
            prizeText[5] = 0;
            prizeText[6] = n + 100;
        }
        // Two digits give tens and units. For example, n = 47 gives 104 and 107. The slots hold
        // only two glyphs, so n is meaningful from 0 to 99.
        if (n >= 10) {
            prizeText[5] = (n / 10) + 100;
            prizeText[6] = (n % 10) + 100;
        }
    }

    final void setPlaceDigit(int n) {
        // Slot 6 is the placeholder after the word; for example, n = 3 writes 103.
        placeText[6] = n + 100;
    }

    /**
     * Rewrites fpsText[4..6] with the word for yes or no; the yes form ends in code 0, a space,
     * so both forms keep the same length.
     */
    final void setFpsOn(boolean on) {
        // The off form is the same three codes as noCodes; the on form is yesCodes followed by a
        // 0.
        if (!on) {
            fpsText[4] = 14;
            fpsText[5] = 5;
            fpsText[6] = 20;
            return;
        }
        fpsText[4] = 4;
        fpsText[5] = 1;
        fpsText[6] = 0;
    }

    /**
     * Does the same swap on soundSettingText[5..7], after its shorter label.
     */
    final void setSoundOn(boolean on) {
        // Sound uses slots 5..7, one further than fpsText's 4..6, because its label before them is
        // one code longer.
        if (!on) {
            soundSettingText[5] = 14;
            soundSettingText[6] = 5;
            soundSettingText[7] = 20;
            return;
        }
        soundSettingText[5] = 4;
        soundSettingText[6] = 1;
        soundSettingText[7] = 0;
    }
}
