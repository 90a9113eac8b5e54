import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * Startup canvas. It shows a one-time mode menu while SettingsStore state[8] is 0, then a
 * two-choice sub-menu, a 3-second image, and a scrolling logo before handing over to the
 * high-score screen.
 */
public final class MainCanvas extends Canvas {

	int selectedIndex;
	int startTime;
	int scrollOffset;
	int menuIndex;
	InputStream resourceStream;
	byte[] resourceBytes;
	Image adImage;
	Image logoImage;
	Image arrowsAtlas;
	Image arrowLeft;
	Image arrowRight;
	boolean onMainMenu = true;
	boolean onSubMenu = true;
	boolean showingLogo;
	boolean showingAd;
	/**
	 * Cached copy of Bimmer.currentScreen. It must be refreshed whenever that field is replaced,
	 * because paint reads only this copy.
	 */
	BaseScreen currentScreen;

	public MainCanvas() {
		setFullScreenMode(true);
		try {
			loadImages();
		} catch (Exception e) {
			e.printStackTrace();
		}
		Runtime.getRuntime();
		System.currentTimeMillis();
	}

	private void loadImages() throws Exception {
		currentScreen = Bimmer.currentScreen;
		try {
			adImage = Image.createImage("/reclama.png");
			logoImage = Image.createImage("/logo.png");

			resourceStream = getClass().getResourceAsStream("/res/arrows.png");
			resourceBytes = BaseScreen.readResource(resourceStream);
			// the first 100 bytes of the resource are skipped before decoding
			arrowsAtlas = Image.createImage(resourceBytes, 100, resourceBytes.length - 100);

			arrowLeft = Image.createImage(arrowsAtlas, 2, 0, 12, 40, Sprite.TRANS_NONE);
			arrowRight = Image.createImage(arrowsAtlas, 51, 0, 12, 40, Sprite.TRANS_NONE);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	protected final void paint(Graphics graphics) {
		graphics.setColor(255, 255, 255);
		graphics.fillRect(0, 0, getWidth(), getHeight());

		if ((onMainMenu) && (SettingsStore.getInstance().state[8] == 0)) {
			int i = 0;
			// 56 + 20*sel - 40 = 16 + 20*sel, which places the arrows 6 pixels below the label row
			// 10 + 20*sel.
			graphics.drawImage(arrowLeft, 10, 56 + 20 * selectedIndex - 40, 20);
			graphics.drawImage(arrowRight, 110, 56 + 20 * selectedIndex - 40, 20);
			// Each label is centered by measuring it in the same font that drawText uses.
			currentScreen.drawText(graphics, currentScreen.languageText, 10 + 20 * i++, (getWidth() - currentScreen.measureText(currentScreen.languageText)) / 2);
			currentScreen.drawText(graphics, currentScreen.englishText, 10 + 20 * i++, (getWidth() - currentScreen.measureText(currentScreen.englishText)) / 2);
			currentScreen.drawText(graphics, currentScreen.russianText, 10 + 20 * i++, (getWidth() - currentScreen.measureText(currentScreen.russianText)) / 2);
			currentScreen.drawText(graphics, currentScreen.germanText, 10 + 20 * i++, (getWidth() - currentScreen.measureText(currentScreen.germanText)) / 2);
			currentScreen.drawText(graphics, currentScreen.frenchText, 10 + 20 * i++, (getWidth() - currentScreen.measureText(currentScreen.frenchText)) / 2);
			currentScreen.drawText(graphics, currentScreen.sixthMenuLabel, 10 + 20 * i++, (getWidth() - currentScreen.measureText(currentScreen.sixthMenuLabel)) / 2);
			currentScreen.drawText(graphics, currentScreen.seventhMenuLabel, 10 + 20 * i++, (getWidth() - currentScreen.measureText(currentScreen.seventhMenuLabel)) / 2);
		} else {
			if (onSubMenu) {
				// The arrows sit at y 76 for menuIndex 0 and at y 96 for menuIndex 1.
				graphics.drawImage(arrowLeft, 10, 76 + 20 * menuIndex, 20);
				graphics.drawImage(arrowRight, 110, 76 + 20 * menuIndex, 20);
				currentScreen.drawText(graphics, currentScreen.soundText, 70, (getWidth() - currentScreen.measureText(currentScreen.soundText)) / 2);
				currentScreen.drawText(graphics, currentScreen.yesText, 90, (getWidth() - currentScreen.measureText(currentScreen.yesText)) / 2);
				currentScreen.drawText(graphics, currentScreen.noText, 110, (getWidth() - currentScreen.measureText(currentScreen.noText)) / 2);
			} else if (showingAd) {
				graphics.drawImage(adImage, 0, 0, 20);
				// Both times are truncated to int. The subtraction still gives the elapsed time as
				// long as fewer than about 24 days pass between them.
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
				graphics.drawImage(logoImage, 132 - scrollOffset, 48, 20);
			}
		}

		graphics.setColor(255, 0, 0);
		graphics.setColor(0, 0, 0);
		System.currentTimeMillis();
	}

	public final void keyReleased(int i) {
	}

	public final void keyPressed(int i) {
		// Right key, matched by any of three key codes. On the first-run menu it is ignored, and
		// on the sub-menu it toggles between 0 and 1.
		if (((i == -62) || (i == 54) || (i == -4)) && (!onMainMenu || (SettingsStore.getInstance().state[8] != 0))) {
			if (onSubMenu) {
				if (menuIndex == 1) {

					menuIndex = 0;
					// menuIndex 0 means music is on and 1 means it is off. Every toggle sets both
					// values together.
					Bimmer.getInstance().musicEnabled = true;

				} else {
					Bimmer.getInstance().musicEnabled = false;
					menuIndex = 1;
				}
			}
		}
		// Down key. It wraps selectedIndex through 0..5, so only the first six of the seven drawn
		// labels can be selected.
		if ((i == -60) || (i == 56) || (i == -2)) {
			if (onMainMenu) {
				if (selectedIndex < 5) {
					selectedIndex++;
				} else {
					selectedIndex = 0;
				}
			}

			if (onSubMenu) {
				if (menuIndex == 1) {

					menuIndex = 0;
					Bimmer.getInstance().musicEnabled = true;

				} else {
					Bimmer.getInstance().musicEnabled = false;
					menuIndex = 1;
				}
			}
		}
		if ((i == -59) || (i == 50) || (i == -1)) {
			if (onMainMenu) {
				if (selectedIndex > 0) {
					selectedIndex--;
				} else {
					selectedIndex = 5;
				}
			}

			if (onSubMenu) {
				if (menuIndex == 1) {

					menuIndex = 0;
					Bimmer.getInstance().musicEnabled = true;

				} else {
					Bimmer.getInstance().musicEnabled = false;
					menuIndex = 1;
				}
			}

		}
		if (((i == -61) || (i == 52) || (i == -3)) && (!onMainMenu || (SettingsStore.getInstance().state[8] != 0))) {
			if (onSubMenu) {
				if (menuIndex == 1) {

					menuIndex = 0;
					Bimmer.getInstance().musicEnabled = true;

				} else {
					Bimmer.getInstance().musicEnabled = false;
					menuIndex = 1;
				}
			}
		}
		// Fire key. The first time, the chosen mode is stored in state[9] and saved, and state[8]
		// = 1 keeps the menu from showing again.
		if ((i == -26) || (i == 53) || (i == -5)) {
			if (onMainMenu && (SettingsStore.getInstance().state[8] == 0)) {
				SettingsStore.getInstance().state[8] = 1;
				SettingsStore.getInstance().state[9] = (byte) selectedIndex;
				SettingsStore.getInstance().saveState();
				onMainMenu = false;
				selectedIndex = 0;
				// Any index outside 0..5 leaves Bimmer.currentScreen unchanged.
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

				currentScreen = Bimmer.currentScreen;

			} else if (onSubMenu) {
				// Leaving the sub-menu starts the 3-second timer that paint checks.
				onSubMenu = false;
				startTime = (int) System.currentTimeMillis();
				showingAd = true;
			}
		}
	}

	private static void showTitle() {
		Bimmer.getInstance().showTitle();
	}
}
