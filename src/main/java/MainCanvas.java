/*
 * Runs a short startup sequence on one canvas. Two lists come first: a choice list (skipped once
 * SettingsStore state[8] is nonzero), then a two-row sound choice. After that an image shows for
 * three seconds, and a logo scrolls in before the title screen takes over. paint picks the stage
 * from the flags onLanguageList, onSoundPrompt, showingAd and showingLogo, and keyPressed moves
 * those flags forward. All text is drawn through currentScreen, which is taken from
 * Bimmer.currentScreen and is replaced once the first list is confirmed.
 */
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Startup canvas. It shows a one-time mode menu while SettingsStore state[8] is 0, then a
 * two-choice sub-menu, a 3-second image, and a scrolling logo before handing over to the
 * title screen.
 */
public final class MainCanvas extends Canvas {

	/**
	 * Highlighted row of the first list, kept in 0..5. Arrows sit at y 56 + 20 * index - 40, so 0
	 * gives y 16 and 5 gives y 116.
	 */
	int languageIndex;
	/**
	 * Holds a truncated millisecond clock. paint truncates the same way before subtracting, so the
	 * int difference still gives the elapsed time if the cast value wraps.
	 */
	int startTime;
	int scrollOffset;
	int soundChoice;
	InputStream resourceStream;
	byte[] resourceBytes;
	Image adImage;
	Image logoImage;
	Image arrowsAtlas;
	Image arrowLeft;
	Image arrowRight;
	boolean onLanguageList = true;
	boolean onSoundPrompt = true;
	boolean showingLogo;
	boolean showingAd;
	/**
	 * paint calls methods on this for every text stage, so Bimmer.currentScreen must be set before
	 * this canvas is built.
	 */
	BaseScreen currentScreen;

	public MainCanvas() {
		setFullScreenMode(true);
		try {
			// A failure here is only logged, so the images it sets may stay null.
			loadImages();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Runtime.getRuntime();
		System.currentTimeMillis();
	}

	private void loadImages() throws Exception {
		// Assigned before the try block, so the screen reference is set even if an image fails to
		// load.
		currentScreen = Bimmer.currentScreen;
		try {
			adImage = Image.createImage("/reclama.png");
			logoImage = Image.createImage("/logo.png");

			resourceStream = getClass().getResourceAsStream("/res/arrows.png");
			resourceBytes = BaseScreen.readResource(resourceStream);
			// the first 100 bytes of the resource are skipped before decoding
			arrowsAtlas = Image.createImage(resourceBytes, 100, resourceBytes.length - 100);

			// Two 12x40 slices taken from the top of the arrows atlas, at x 2 and x 51.
			arrowLeft = Image.createImage(arrowsAtlas, 2, 0, 12, 40, Sprite.TRANS_NONE);
			arrowRight = Image.createImage(arrowsAtlas, 51, 0, 12, 40, Sprite.TRANS_NONE);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected final void paint(Graphics graphics) {
		// The whole canvas is cleared to white each paint, so each stage draws on a blank
		// background.
		graphics.setColor(255, 255, 255);
		graphics.fillRect(0, 0, getWidth(), getHeight());

		// The state[8] check is also needed here. When a choice was saved earlier, onLanguageList
		// stays true but the list is skipped.
		if ((onLanguageList) && (SettingsStore.getInstance().state[8] == 0)) {
			// Row counter for the labels, which land at y 10, 30, ..., 130.
			int i = 0;
			graphics.drawImage(arrowLeft, 10, 56 + 20 * languageIndex - 40, 20);
			graphics.drawImage(arrowRight, 110, 56 + 20 * languageIndex - 40, 20);
			// Each label is centered by measuring it in the same font that drawText uses.
			currentScreen.drawText(graphics, currentScreen.languageText, 10 + 20 * i++, (getWidth() - currentScreen.measureText(currentScreen.languageText)) / 2);
			currentScreen.drawText(graphics, currentScreen.englishText, 10 + 20 * i++, (getWidth() - currentScreen.measureText(currentScreen.englishText)) / 2);
			currentScreen.drawText(graphics, currentScreen.russianText, 10 + 20 * i++, (getWidth() - currentScreen.measureText(currentScreen.russianText)) / 2);
			currentScreen.drawText(graphics, currentScreen.germanText, 10 + 20 * i++, (getWidth() - currentScreen.measureText(currentScreen.germanText)) / 2);
			currentScreen.drawText(graphics, currentScreen.frenchText, 10 + 20 * i++, (getWidth() - currentScreen.measureText(currentScreen.frenchText)) / 2);
			currentScreen.drawText(graphics, currentScreen.spanishText, 10 + 20 * i++, (getWidth() - currentScreen.measureText(currentScreen.spanishText)) / 2);
			currentScreen.drawText(graphics, currentScreen.italianText, 10 + 20 * i++, (getWidth() - currentScreen.measureText(currentScreen.italianText)) / 2);
		} else {
			if (onSoundPrompt) {
				// The arrows sit at y 76 for soundChoice 0 and at y 96 for soundChoice 1.
				graphics.drawImage(arrowLeft, 10, 76 + 20 * soundChoice, 20);
				graphics.drawImage(arrowRight, 110, 76 + 20 * soundChoice, 20);
				currentScreen.drawText(graphics, currentScreen.soundText, 70, (getWidth() - currentScreen.measureText(currentScreen.soundText)) / 2);
				currentScreen.drawText(graphics, currentScreen.yesText, 90, (getWidth() - currentScreen.measureText(currentScreen.yesText)) / 2);
				currentScreen.drawText(graphics, currentScreen.noText, 110, (getWidth() - currentScreen.measureText(currentScreen.noText)) / 2);
			} else if (showingAd) {
				graphics.drawImage(adImage, 0, 0, 20);
				// Music starts only if the sound prompt left musicEnabled true.
				if ((int) System.currentTimeMillis() - startTime >= 3000) {
					showingAd = false;
					showingLogo = true;
					if (Bimmer.getInstance().musicEnabled) {
						Bimmer.getInstance().startMusic();
					}
				}
			} else if (showingLogo) {
				// The logo moves 4 pixels per paint: 0, 4, ..., 120. That takes 30 steps, sliding
				// x from 132 to 12, and the next paint calls showTitle.
				if (scrollOffset < 119) {
					scrollOffset += 4;
				} else {
					showTitle();
				}
				// The draw comes after the check, so the paint that calls showTitle still draws
				// the logo at x 12.
				graphics.drawImage(logoImage, 132 - scrollOffset, 48, 20);
			}
		}

		graphics.setColor(255, 0, 0);
		graphics.setColor(0, 0, 0);
		System.currentTimeMillis();
	}

	/**
	 * Key releases are ignored. All input is handled on press.
	 */
	public final void keyReleased(int keyCode) {
	}

	public final void keyPressed(int keyCode) {
		// This key, and the left key below, are ignored while the first list is active. The list
		// moves only with up and down.
		if (((keyCode == -62) || (keyCode == Canvas.KEY_NUM6) || (keyCode == -4)) && (!onLanguageList || (SettingsStore.getInstance().state[8] != 0))) {
			if (onSoundPrompt) {
				if (soundChoice == 1) {

					soundChoice = 0;
					// soundChoice 0 means music is on and 1 means it is off. Every toggle sets both
					// values together.
					Bimmer.getInstance().musicEnabled = true;

				} else {
					Bimmer.getInstance().musicEnabled = false;
					soundChoice = 1;
				}
			}
		}
		// Down key. It wraps languageIndex through 0..5, so only the first six of the seven drawn
		// labels can be selected.
		if ((keyCode == -60) || (keyCode == Canvas.KEY_NUM8) || (keyCode == -2)) {
			if (onLanguageList) {
				if (languageIndex < 5) {
					languageIndex++;
				} else {
					languageIndex = 0;
				}
			}

			// With only two choices, up, down, left and right all simply flip soundChoice.
			if (onSoundPrompt) {
				if (soundChoice == 1) {

					soundChoice = 0;
					Bimmer.getInstance().musicEnabled = true;

				} else {
					Bimmer.getInstance().musicEnabled = false;
					soundChoice = 1;
				}
			}
		}
		// Up key. It wraps languageIndex from 0 back to 5.
		if ((keyCode == -59) || (keyCode == Canvas.KEY_NUM2) || (keyCode == -1)) {
			if (onLanguageList) {
				if (languageIndex > 0) {
					languageIndex--;
				} else {
					languageIndex = 5;
				}
			}

			if (onSoundPrompt) {
				if (soundChoice == 1) {

					soundChoice = 0;
					Bimmer.getInstance().musicEnabled = true;

				} else {
					Bimmer.getInstance().musicEnabled = false;
					soundChoice = 1;
				}
			}

		}
		if (((keyCode == -61) || (keyCode == Canvas.KEY_NUM4) || (keyCode == -3)) && (!onLanguageList || (SettingsStore.getInstance().state[8] != 0))) {
			if (onSoundPrompt) {
				if (soundChoice == 1) {

					soundChoice = 0;
					Bimmer.getInstance().musicEnabled = true;

				} else {
					Bimmer.getInstance().musicEnabled = false;
					soundChoice = 1;
				}
			}
		}
		if ((keyCode == -26) || (keyCode == Canvas.KEY_NUM5) || (keyCode == -5)) {
			if (onLanguageList && (SettingsStore.getInstance().state[8] == 0)) {
				// The choice is saved before the screen is swapped, so a later start skips this
				// list through the state[8] check.
				SettingsStore.getInstance().state[8] = 1;
				SettingsStore.getInstance().state[9] = (byte) languageIndex;
				SettingsStore.getInstance().saveState();
				onLanguageList = false;
				languageIndex = 0;
				// Each saved index from 0 to 5 creates exactly one of the six screens. The ifs are
				// independent and at most one matches.
				if (SettingsStore.getInstance().state[9] == 0) {
					Bimmer.currentScreen = new TextRenderer();
				}
				if (SettingsStore.getInstance().state[9] == 1) {
					Bimmer.currentScreen = new HelpScreen();
				}
				if (SettingsStore.getInstance().state[9] == 2) {
					Bimmer.currentScreen = new FontRenderer();
				}
				if (SettingsStore.getInstance().state[9] == 3) {
					Bimmer.currentScreen = new TextScreen();
				}
				if (SettingsStore.getInstance().state[9] == 4) {
					Bimmer.currentScreen = new GlyphFont();
				}
				if (SettingsStore.getInstance().state[9] == 5) {
					Bimmer.currentScreen = new ModeSixScreen();
				}

				// The local reference is refreshed so the next paint draws the sound prompt with
				// the new screen's text arrays.
				currentScreen = Bimmer.currentScreen;

			} else if (onSoundPrompt) {
				onSoundPrompt = false;
				startTime = (int) System.currentTimeMillis();
				showingAd = true;
			}
		}
	}

	/**
	 * Hands control to the Bimmer instance. It is called from paint once the logo scroll finishes.
	 */
	private static void showTitle() {
		Bimmer.getInstance().showTitle();
	}
}
