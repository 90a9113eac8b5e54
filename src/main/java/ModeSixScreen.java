import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Screen that stores its label code arrays into the inherited text buffers and draws them
 * with three bitmap fonts cut from one sprite sheet.
 */
final class ModeSixScreen extends BaseScreen {

    // Length of text: 24
    int[] comeFirstCodes = {
            3, 15, 13, 5, 0, 6, 9, 18, 19, 20,
            0, 20, 15, 0, 20, 8, 5, 0, 6, 9,
            14, 9, 19, 8
    };

    // Length of text: 19
    int[] winEveryRaceCodes = {
            1, 14, 4, 0, 23, 9, 14, 0, 5, 22,
            5, 18, 25, 0, 18, 1, 3, 5, 112
    };

    // Length of text: 22
    int[] earnMoneyCodes = {
            5, 1, 18, 14, 0, 13, 15, 14, 5, 25,
            0, 1, 14, 4, 0, 2, 21, 25, 0, 14,
            5, 23
    };

    // Length of text: 4
    int[] newCarsCodes = {
            3, 1, 18, 19
    };

    // Length of text: 22
    int[] moreRacesCodes = {
            20, 8, 5, 0, 13, 15, 18, 5, 0, 18,
            1, 3, 5, 19, 0, 25, 15, 21, 0, 23,
            9, 14
    };

    // Length of text: 24
    int[] moreCoursesCodes = {
            20, 8, 5, 0, 13, 15, 18, 5, 0, 3,
            15, 21, 18, 19, 5, 19, 0, 23, 9, 12,
            12, 0, 2, 5
    };

    // Length of text: 17
    int[] accessibleCodes = {
            1, 3, 3, 5, 19, 19, 9, 2, 12, 5,
            0, 20, 15, 0, 25, 15, 21
    };

    // Length of text: 13
    int[] gameControlsCodes = {
            7, 1, 13, 5, 0, 3, 15, 14, 20, 18,
            15, 12, 19
    };

    // Length of text: 7
    int[] nitroKeyCodes = {
            103, 0, 14, 9, 20, 18, 15
    };

    // Length of text: 14
    int[] accelerationKeyCodes = {
            102, 0, 1, 3, 3, 5, 12, 5, 18, 1,
            20, 9, 15, 14
    };

    // Length of text: 14
    int[] backToRoadKeyCodes = {
            101, 0, 2, 1, 3, 11, 0, 20, 15, 0,
            18, 15, 1, 4
    };

    // Length of text: 6
    int[] leftKeyCodes = {
            104, 0, 12, 5, 6, 20
    };

    // Length of text: 7
    int[] rightKeyCodes = {
            106, 0, 18, 9, 7, 8, 20
    };

    // Length of text: 7
    int[] pauseKeyCodes = {
            107, 0, 16, 1, 21, 19, 5
    };

    // Length of text: 23
    int[] titleCodes = {
            2, 9, 13, 13, 5, 18, 0, 19, 20, 18,
            5, 5, 20, 0, 18, 1, 3, 9, 14, 7,
            0, 103, 4
    };

    // Length of text: 23
    int[] copyrightCodes = {
            102, 100, 100, 106, 0, 6, 1, 12, 3, 15,
            14, 0, 13, 15, 2, 9, 12, 5, 0, 9,
            14, 3, 112
    };

    // Length of text: 19
    int[] rightsReservedCodes = {
            1, 12, 12, 0, 18, 9, 7, 8, 20, 19,
            0, 18, 5, 19, 5, 18, 22, 5, 4
    };

    // Length of text: 20
    int[] websiteCodes = {
            23, 23, 23, 112, 6, 1, 12, 3, 15, 14,
            13, 15, 2, 9, 12, 5, 112, 3, 15, 13
    };

    // Length of text: 25
    int[] softwareIsCodes = {
            20, 8, 9, 19, 0, 19, 15, 6, 20, 23,
            1, 18, 5, 0, 9, 19, 0, 16, 18, 15,
            22, 9, 4, 5, 4
    };

    // Length of text: 23
    int[] providedWithoutCodes = {
            23, 9, 20, 8, 15, 21, 20, 0, 23, 1,
            18, 18, 1, 14, 20, 25, 0, 15, 6, 0,
            1, 14, 25
    };

    // Length of text: 4
    int[] warrantyCodes = {
            11, 9, 14, 4
    };

    // Length of text: 24
    int[] carsAndNamesCodes = {
            1, 12, 12, 0, 3, 1, 18, 19, 0, 1,
            14, 4, 0, 14, 1, 13, 5, 19, 0, 19,
            8, 15, 23, 14
    };

    // Length of text: 25
    int[] shownInGameCodes = {
            9, 14, 0, 20, 8, 9, 19, 0, 7, 1,
            13, 5, 0, 1, 18, 5, 0, 9, 14, 22,
            5, 14, 20, 5, 4
    };

    // Length of text: 25
    int[] inventedCodes = {
            1, 14, 25, 0, 3, 15, 14, 3, 21, 18,
            18, 5, 14, 3, 5, 0, 9, 19, 0, 3,
            1, 19, 21, 1, 12
    };

    // Length of text: 10
    int[] playerCodes = {
            7, 9, 15, 19, 1, 20, 15, 18, 5, 0
    };

    // Length of text: 8
    int[] backCodes = {
            9, 14, 4, 9, 5, 20, 18, 15
    };

    // Length of text: 19
    int[] nextCodes = {
            0, 0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 1, 22, 1, 14, 20, 9
    };

    // Length of text: 6
    int[] garageCodes = {
            7, 1, 18, 1, 7, 5
    };

    // Length of text: 13
    int[] mainMenuCodes = {
            13, 5, 14, 21, 0, 7, 5, 14, 5, 18,
            1, 12, 5
    };

    // Length of text: 9
    int[] quickRaceCodes = {
            21, 14, 1, 0, 3, 15, 18, 19, 1
    };

    // Length of text: 10
    int[] careerCodes = {
            3, 1, 13, 16, 9, 15, 14, 1, 20, 15
    };

    // Length of text: 7
    int[] optionsCodes = {
            15, 16, 26, 9, 15, 14, 9
    };

    // Length of text: 4
    int[] quitCodes = {
            5, 19, 3, 9
    };

    // Length of text: 4
    int[] nameCodes = {
            14, 15, 13, 5
    };

    // Length of text: 5
    int[] enterNameCodes = {
            14, 15, 13, 5, 113
    };

    // Length of text: 10
    int[] nameInputCodes = new int[10];

    // Length of text: 7
    int[] fpsCodes = {
            6, 16, 19, 113, 15, 6, 6
    };

    // Length of text: 14
    int[] nextRaceCodes = {
            19, 5, 7, 21, 5, 14, 20, 5, 0, 20,
            1, 16, 16, 5
    };

    // Length of text: 6
    int[] germanCodes = {
            7, 5, 18, 13, 1, 14
    };

    // Length of text: 7
    int[] buyCodes = {
            3, 15, 13, 18, 1, 18, 5
    };

    // Length of text: 12
    int[] cashCodes = {
            3, 1, 19, 8, 113, 0, 0, 0, 0, 0,
            0, 120
    };

    // Length of text: 9
    int[] selectCarCodes = {
            19, 3, 5, 7, 12, 9, 5, 18, 5
    };

    // Length of text: 10
    int[] cannotBuyCodes = {
            14, 15, 14, 0, 19, 9, 0, 16, 21, 15
    };

    // Length of text: 7
    int[] placeCodes = {
            16, 15, 19, 20, 15, 113, 0
    };

    // Length of text: 13
    int[] prizeCodes = {
            16, 18, 5, 13, 9, 15, 0, 0, 0, 100, 100, 100,
            121
    };

    // Length of text: 13
    int[] languageSettingCodes = {
            12, 1, 14, 7, 113, 9, 20, 1, 12, 9,
            1, 14, 15
    };

    // Length of text: 6
    int[] soundCodes = {
            1, 21, 4, 9, 15, 113
    };

    // Length of text: 9
    int[] soundSettingCodes = {
            1, 21, 4, 9, 15, 113, 15, 14, 0
    };

    // Length of text: 10
    int[] lockedCodes = {
            14, 15, 14, 0, 19, 9, 0, 16, 21, 15
    };

    // Length of text: 8
    int[] continueCodes = {
            3, 15, 14, 20, 9, 14, 21, 5
    };

    // Length of text: 8
    int[] raceAgainCodes = {
            4, 9, 0, 14, 21, 15, 22, 15
    };

    // Length of text: 5
    int[] raceCodes = {
            19, 20, 1, 4, 1
    };

    // Length of text: 9
    int[] cityHallCodes = {
            3, 9, 20, 25, 0, 8, 1, 12, 12
    };

    // Length of text: 8
    int[] terminalCodes = {
            20, 5, 18, 13, 9, 14, 1, 12
    };

    // Length of text: 8
    int[] downtownCodes = {
            4, 15, 23, 14, 20, 15, 23, 14
    };

    // Length of text: 7
    int[] centralCodes = {
            3, 5, 14, 20, 18, 1, 12
    };

    // Length of text: 9
    int[] southWayCodes = {
            19, 15, 21, 20, 8, 0, 23, 1, 25
    };

    // Length of text: 10
    int[] fifthStreetCodes = {
            105, 20, 8, 0, 19, 20, 18, 5, 5, 20
    };

    // Length of text: 2
    int[] yesCodes = {
            19, 9
    };

    // Length of text: 2
    int[] noCodes = {
            14, 15
    };

    // Length of text: 5
    int[] newCodes = {
            14, 21, 15, 22, 15
    };

    // Length of text: 8
    int[] restartCodes = {
            4, 9, 0, 14, 21, 15, 22, 15
    };

    // Length of text: 5
    int[] pauseCodes = {
            16, 1, 21, 19, 1
    };

    // Length of text: 8
    int[] returnCodes = {
            9, 14, 9, 4, 5, 20, 18, 15
    };

    // Length of text: 4
    int[] exitCodes = {
            5, 19, 3, 9
    };

    // Length of text: 7
    int[] controlsCodes = {
            3, 15, 13, 1, 14, 4, 15
    };

    // Length of text: 6
    int[] aboutCodes = {
            1, 21, 20, 15, 18, 5
    };

    // Length of text: 7
    int[] aboutTitleCodes = {
            1, 21, 20, 15, 18, 5, 113
    };

    // Length of text: 8
    int[] languageCodes = {
            12, 1, 14, 7, 21, 1, 7, 5
    };

    // Length of text: 6
    int[] frenchCodes = {
            6, 18, 5, 14, 3, 8
    };

    // Length of text: 7
    int[] russianCodes = {
            18, 21, 19, 19, 9, 1, 14
    };

    // Length of text: 7
    int[] englishCodes = {
            5, 14, 7, 12, 9, 19, 8
    };

    // Length of text: 9
    int[] finishCodes = {
            20, 18, 1, 7, 21, 1, 18, 4, 15
    };

    // Length of text: 27
    int[] largeLetterOffsets = {
            0, 11, 21, 31, 41, 50, 59, 70, 81, 86,
            96, 108, 117, 129, 140, 151, 160, 171, 182, 191,
            202, 213, 224, 239, 250, 263, 272 // 27
    };

    // Length of text: 27
    int[] mediumLetterOffsets = {
            493, 502, 509, 516, 523, 530, 536, 544, 551, 554,
            560, 568, 575, 584, 591, 599, 606, 614, 621, 628,
            635, 642, 651, 662, 671, 680, 688 // 27
    };

    // Length of text: 23
    int[] largeDigitOffsets = {
            272, 280, 289, 299, 309, 318, 327, 336, 345, 354,
            363, 368, 373, 378, 383, 392, 401, 410, 415, 427,
            437, 446, 458 // 23
    };

    // Length of text: 22
    int[] mediumDigitOffsets = {
            688, 693, 700, 707, 715, 722, 729, 736, 743, 750,
            757, 760, 763, 766, 769, 774, 782, 785, 796, 803,
            810, 819 // 22
    };

    // Length of text: 27
    int[] smallLetterOffsets = {
            851, 858, 865, 872, 879, 885, 891, 898, 904, 907,
            912, 918, 923, 932, 939, 946, 952, 959, 966, 972,
            979, 986, 993, 1002, 1009, 1016, 1022 // 27
    };

    // Length of text: 23
    int[] smallDigitOffsets = {
            1022, 1026, 1032, 1038, 1044, 1049, 1055, 1060, 1066, 1072,
            1078, 1081, 1084, 1087, 1090, 1095, 1101, 1107, 1111, 1114,
            1123, 1130, 1135 // 23
    };

    /**
     * Never assigned in this class, so it keeps the default false unless set elsewhere before the
     * constructor's last line reads it.
     */
    boolean ready;

    /**
     * The letter glyph arrays hold 26 slots of use, indices 0..25 for codes
     * 1..26. The 27th start value only closes the last glyph's width.
     */
    Image[] largeLetters;
    Image[] mediumLetters;
    /**
     * The digit glyph arrays are indexed by code minus 100, so code 100 is
     * index 0.
     */
    Image[] largeDigits;
    Image[] mediumDigits;
    Image[] smallLetters;
    Image[] smallDigits;

    Image fontSheet;
    InputStream fontStream;
    byte[] fontBytes;

    /**
     * Builds the glyph images first, then copies each text table into its matching text buffer.
     * Each target must be at least as long as its source table.
     */
    public ModeSixScreen() {
        // These three arrays are allocated here because loadFontImages fills them without
        // allocating them. The digit arrays are allocated inside loadFontImages.
        largeLetters = new Image[27];
        mediumLetters = new Image[27];
        smallLetters = new Image[27];

        try {
            // A failure here is only printed, so the screen is still built. The glyph arrays may
            // then be partly or wholly null, and drawing would fail later.
            loadFontImages();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        for (int i = 0; i < concurrenceText.length; i++) {
            concurrenceText[i] = concurrenceText[i];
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
        for (int i = 0; i < nitroKeyCodes.length; i++) {
            nitroKeyText[i] = nitroKeyCodes[i];
        }
        for (int i = 0; i < accelerationKeyCodes.length; i++) {
            accelerationKeyText[i] = accelerationKeyCodes[i];
        }
        for (int i = 0; i < backToRoadKeyCodes.length; i++) {
            backToRoadKeyText[i] = backToRoadKeyCodes[i];
        }
        for (int i = 0; i < leftKeyCodes.length; i++) {
            leftKeyText[i] = leftKeyCodes[i];
        }
        for (int i = 0; i < rightKeyCodes.length; i++) {
            rightKeyText[i] = rightKeyCodes[i];
        }
        for (int i = 0; i < pauseKeyCodes.length; i++) {
            pauseKeyText[i] = pauseKeyCodes[i];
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
        // Decides whether the measure methods report the cursor width back to the menu screen.
        trackCursor = ready;
    }

    private void loadFontImages() throws Exception {
        int i;
        try {
            // Every glyph below is a 16-pixel-high strip of this single sheet, at x offsets given
            // by the offsets tables.
            fontStream = getClass().getResourceAsStream("/res/fonts.png");
            fontBytes = readResource(fontStream);
            // The first 100 bytes of the resource are skipped, and the image is decoded from the
            // remaining fontBytes.length - 100 bytes.
            fontSheet = Image.createImage(fontBytes, 100, fontBytes.length - 100);
            // Sized one larger than the start table. Slots 1..length-1 are filled from consecutive
            // starts and slot 0 is set below, so the last slot stays null. For the large digits, 23
            // starts give an array of 24 with slot 23 empty.
            largeDigits = new Image[largeDigitOffsets.length + 1];
            for (i = 1; i <= largeDigitOffsets.length - 1; i++) {
                // Glyph width is the next start minus this start. For example, slot 1 of
                // largeDigits spans x 272..280, which is 8 pixels wide.
                largeDigits[i] = Image.createImage(fontSheet, largeDigitOffsets[i - 1], 0, largeDigitOffsets[i] - largeDigitOffsets[i - 1], 16, Sprite.TRANS_NONE);
            }
            // Slot 0 (code 100) reuses the strip between starts[9] and starts[10], the same strip
            // as slot 10. For largeDigits that is 354..363, 9 pixels wide.
            largeDigits[0] = Image.createImage(fontSheet, largeDigitOffsets[9], 0, largeDigitOffsets[10] - largeDigitOffsets[9], 16, Sprite.TRANS_NONE);

            for (i = 0; i < largeLetterOffsets.length - 1; i++) {
                // Letter code c draws the strip from starts[c-1] to starts[c]. For example, code 1
                // in largeLetters is x 0..11, 11 pixels wide.
                largeLetters[i] = Image.createImage(fontSheet, largeLetterOffsets[i], 0, largeLetterOffsets[i + 1] - largeLetterOffsets[i], 16, Sprite.TRANS_NONE);
            }
            for (i = 0; i < mediumLetterOffsets.length - 1; i++) {
                mediumLetters[i] = Image.createImage(fontSheet, mediumLetterOffsets[i], 0, mediumLetterOffsets[i + 1] - mediumLetterOffsets[i], 16, Sprite.TRANS_NONE);
            }
            mediumDigits = new Image[mediumDigitOffsets.length + 1];
            for (i = 1; i <= mediumDigitOffsets.length - 1; i++) {
                mediumDigits[i] = Image.createImage(fontSheet, mediumDigitOffsets[i - 1], 0, mediumDigitOffsets[i] - mediumDigitOffsets[i - 1], 16, Sprite.TRANS_NONE);
            }
            // Same slot-0 rule as largeDigits, using mediumDigitOffsets[9]..[10], which is
            // 750..757, 7 pixels wide.
            mediumDigits[0] = Image.createImage(fontSheet, mediumDigitOffsets[9], 0, mediumDigitOffsets[10] - mediumDigitOffsets[9], 16, Sprite.TRANS_NONE);
            for (i = 0; i < smallLetterOffsets.length - 1; i++) {
                smallLetters[i] = Image.createImage(fontSheet, smallLetterOffsets[i], 0, smallLetterOffsets[i + 1] - smallLetterOffsets[i], 16, Sprite.TRANS_NONE);
            }
            smallDigits = new Image[smallDigitOffsets.length + 1];
            for (i = 1; i <= smallDigitOffsets.length - 1; i++) {
                smallDigits[i] = Image.createImage(fontSheet, smallDigitOffsets[i - 1], 0, smallDigitOffsets[i] - smallDigitOffsets[i - 1], 16, Sprite.TRANS_NONE);
            }

            // Same slot-0 rule, using smallDigitOffsets 1072..1078, 6 pixels wide.
            smallDigits[0] = Image.createImage(fontSheet, smallDigitOffsets[9], 0, smallDigitOffsets[10] - smallDigitOffsets[9], 16, Sprite.TRANS_NONE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Code 0 advances by a fixed 3-pixel gap, code 99 is skipped, codes from 100 use the second glyph set.
    final void drawSmallText(Graphics g, int[] chars, int y, int x) {
        // Codes 1..26 are letters. Code 0 is a 3-pixel gap, 99 is skipped with no advance, and 100
        // and above index the digit set by code minus 100. Any other code goes out of the glyph
        // array bounds.
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == 0 || chars[i] >= 99) {
                if (chars[i] >= 100) {
                    if (chars[i] == 100) {
                        // Code 100 advances by the starts[9]..[10] width, matching the strip its
                        // slot 0 was cut from.
                        g.drawImage(smallDigits[chars[i] - 100], x, y, Graphics.TOP | Graphics.LEFT);
                        x += smallDigitOffsets[10] - smallDigitOffsets[9];
                    } else {
                        g.drawImage(smallDigits[chars[i] - 100], x, y, Graphics.TOP | Graphics.LEFT);
                        // Advance uses the width of the strip that the digit slot code-100 was cut
                        // from. For code 103 that is starts[3] - starts[2].
                        x += smallDigitOffsets[chars[i] - 100] - smallDigitOffsets[chars[i] - 100 - 1];
                    }
                } else if (chars[i] == 99) {
                    continue;
                } else {
                    x += 3;
                }
            } else {
                // Letters are 1-based in the codes but 0-based in the glyph array, hence the minus
                // 1. The advance is starts[c] - starts[c-1].
                g.drawImage(smallLetters[chars[i] - 1], x, y, Graphics.TOP | Graphics.LEFT);
                x += smallLetterOffsets[chars[i]] - smallLetterOffsets[chars[i] - 1];
            }
        }
    }

    /**
     * Returns the pixel width of a code array under the same code rules as the draw methods. Code
     * 0 adds 3, and 99 adds nothing.
     */
    final int measureMediumText(int[] chars) {
        int w = 0;
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == 0 || chars[i] >= 99) {
                if (chars[i] >= 100) {
                    if (chars[i] == 100) {
                        // Code 100 counts as the starts[9]..[10] width, for example 757 - 750 = 7.
                        w += mediumDigitOffsets[10] - mediumDigitOffsets[9];
                    } else {
                        w += mediumDigitOffsets[chars[i] - 100] - mediumDigitOffsets[chars[i] - 100 - 1];
                    }
                } else if (chars[i] != 99) {
                    w += 3;
                }
            } else {
                w += mediumLetterOffsets[chars[i]] - mediumLetterOffsets[chars[i] - 1];
            }
            // Records the width reached at the menu's cursor position.
            if (trackCursor) {
                // When the menu's position value is nonzero, letterX receives the running
                // width after character index letterIndex - 1. When that value is zero,
                // letterX is reset to 0. A position beyond the array length leaves letterX
                // unchanged.
                if (Bimmer.menuScreen.letterIndex != 0) {
                    if (i == Bimmer.menuScreen.letterIndex - 1) {
                        Bimmer.menuScreen.letterX = w;
                    }
                } else {
                    Bimmer.menuScreen.letterX = 0;
                }
            }
        }
        return w;
    }

    /**
     * Width of a code array in the large font, with the same gap, skip and digit rules as
     * drawText.
     */
    final int measureText(int[] chars) {
        int w = 0;
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == 0 || chars[i] >= 99) {
                if (chars[i] >= 100) {
                    if (chars[i] == 100) {
                        // Code 100 counts the 9-pixel strip between starts 354 and 363.
                        w += largeDigitOffsets[10] - largeDigitOffsets[9];
                    } else {
                        w += largeDigitOffsets[chars[i] - 100] - largeDigitOffsets[chars[i] - 100 - 1];
                    }
                } else if (chars[i] != 99) {
                    w += 3;
                }
            } else {
                // Letter code c adds starts[c] - starts[c-1]. For example, code 2 adds 21 - 11 =
                // 10.
                w += largeLetterOffsets[chars[i]] - largeLetterOffsets[chars[i] - 1];
            }
            // Same cursor-width reporting as in measureMediumText.
            if (trackCursor) {
                if (Bimmer.menuScreen.letterIndex != 0) {
                    if (i == Bimmer.menuScreen.letterIndex - 1) {
                        Bimmer.menuScreen.letterX = w;
                    }
                } else {
                    Bimmer.menuScreen.letterX = 0;
                }
            }
        }
        return w;
    }

    /**
     * Draws with the large letters and the large digits, advancing x by each glyph's strip
     * width from x.
     */
    final void drawText(Graphics g, int[] chars, int y, int x) {
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == 0 || chars[i] >= 99) {
                if (chars[i] >= 100) {
                    if (chars[i] == 100) {
                        g.drawImage(largeDigits[chars[i] - 100], x, y, Graphics.TOP | Graphics.LEFT);
                        x += largeDigitOffsets[10] - largeDigitOffsets[9];
                    } else {
                        g.drawImage(largeDigits[chars[i] - 100], x, y, Graphics.TOP | Graphics.LEFT);
                        x += largeDigitOffsets[chars[i] - 100] - largeDigitOffsets[chars[i] - 100 - 1];
                    }
                } else if (chars[i] == 99) {
                    continue;
                } else {
                    x += 3;
                }
            } else {
                g.drawImage(largeLetters[chars[i] - 1], x, y, Graphics.TOP | Graphics.LEFT);
                x += largeLetterOffsets[chars[i]] - largeLetterOffsets[chars[i] - 1];
            }
        }
    }

    /**
     * Draws with the medium letters and the medium digits. The code rules are the same as in
     * drawText.
     */
    final void drawMediumText(Graphics g, int[] chars, int y, int x) {
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == 0 || chars[i] >= 99) {
                if (chars[i] >= 100) {
                    if (chars[i] == 100) {
                        g.drawImage(mediumDigits[chars[i] - 100], x, y, Graphics.TOP | Graphics.LEFT);
                        x += mediumDigitOffsets[10] - mediumDigitOffsets[9];
                    } else {
                        g.drawImage(mediumDigits[chars[i] - 100], x, y, Graphics.TOP | Graphics.LEFT);
                        x += mediumDigitOffsets[chars[i] - 100] - mediumDigitOffsets[chars[i] - 100 - 1];
                    }
                } else if (chars[i] == 99) {
                    continue;
                } else {
                    x += 3;
                }
            } else {
                g.drawImage(mediumLetters[chars[i] - 1], x, y, Graphics.TOP | Graphics.LEFT);
                x += mediumLetterOffsets[chars[i]] - mediumLetterOffsets[chars[i] - 1];
            }
        }
    }

    /**
     * Writes a number as digit codes into positions 7 and 8 of prizeText, after the six-letter
     * word and its space. For example, 37 becomes 103 and 107, and 4 becomes a 3-pixel gap (code 0)
     * followed by 104. Values of 100 or more produce a tens code above 109.
     */
    final void setPrizeDigits(int num) {
        if (num < 10) {
            prizeText[7] = 0;
            prizeText[8] = num + 100;
        }
        // A negative num takes the first branch and gives a code below 100.
        if (num >= 10) {
            prizeText[7] = num / 10 + 100;
            prizeText[8] = num % 10 + 100;
        }
    }

    /**
     * Position 6 of placeText receives num + 100, which is a valid digit code only for 0..9
     * with glyphs present.
     */
    final void setPlaceDigit(int num) {
        placeText[6] = num + 100;
    }

    /**
     * Rewrites positions 4..6 of fpsText with one of two fixed code triples chosen by the
     * flag. Position 6 becomes a 3-pixel gap either way.
     */
    final void setFpsOn(boolean on) {
        if (on == false) {
            fpsText[4] = 14;
            fpsText[5] = 15;
            fpsText[6] = 0;
        } else {
            fpsText[4] = 19;
            fpsText[5] = 9;
            fpsText[6] = 0;
        }
    }

    /**
     * Same as setFpsOn, applied to positions 6..8 of soundSettingText.
     */
    final void setSoundOn(boolean on) {
        if (on == false) {
            soundSettingText[6] = 14;
            soundSettingText[7] = 15;
            soundSettingText[8] = 0;
        } else {
            soundSettingText[6] = 19;
            soundSettingText[7] = 9;
            soundSettingText[8] = 0;
        }
    }
}
