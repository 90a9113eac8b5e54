import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * MIDlet entry point; every screen switch goes through this class, which keeps one live screen per
 * static field and one repaint Timer at a time.
 */
public class Bimmer extends MIDlet
{
	public String modelName = "M6";
	static GarageCanvas pauseScreen;
	static LoadingScreen loadingScreen;
	static MainMenuCanvas splashScreen;
	public int lives = 3;
	
	static BaseScreen currentScreen;
	
	static Bimmer instance;
	static MenuCanvas menuScreen;
	static MainCanvas gameScreen;
	static LoadingCanvas resultScreen;
	static LoadingCanvas2 optionsScreen;
	static HighScoreScreen highScoreScreen;
	
	public int frameTicks;
	public boolean showingPause;
	public boolean showingHelp;
	public boolean gameOver;
	public boolean fastMode;
	public boolean musicPlaying = true;
	public boolean restartPending;
	public boolean musicEnabled = true;
	boolean musicLoaded = false;
	public boolean quitRequested;
	
	static Timer timer = new Timer();
	
	public Player music;
			
		
		/**
		 * Picks the initial screen from saved setting slot 9; values outside 0..5 leave
		 * currentScreen unset.
		 */
		public Bimmer()
		{
			instance = this;
			
			// The store must be constructed before getInstance() is read on the next lines.
			new SettingsStore();
			if (SettingsStore.getInstance().state[9] == 0) {
				currentScreen = new TextRenderer();
			}
			if (SettingsStore.getInstance().state[9] == 1) {
				currentScreen = new HelpScreen();
			}			
			if (SettingsStore.getInstance().state[9] == 2) {
				currentScreen = new FontRenderer();
			}			
			if (SettingsStore.getInstance().state[9] == 3) {
				currentScreen = new TextScreen();
			}						
			if (SettingsStore.getInstance().state[9] == 4) {
				currentScreen = new GlyphFont();
			}									
			if (SettingsStore.getInstance().state[9] == 5) {
				currentScreen = new ModeSixScreen();
			}									
			
			Runtime.getRuntime();
	}
	
	/**
	 * Returns null after exitApp() has run.
	 */
	public static Bimmer getInstance() {
		return instance;
	}
		public final void startApp()
		{
			// startApp runs again when the MIDlet resumes from a pause; the shown screen, its
			// repaint Timer and the music then carry on.
			if (Display.getDisplay(this).getCurrent() == null) {
				startGame();
			}
		}

		/**
		 * Each screen switch schedules a repaint every 40 ms, about 25 frames per second, on a
		 * fresh Timer.
		 */
		public final void startGame()
		{
			gameScreen = new MainCanvas();
			Display.getDisplay(this).setCurrent(gameScreen);
			// The old Timer is cancelled first, so that no task goes on repainting a previous screen.
			timer.cancel();
			timer = new Timer();
			timer.schedule(new TimerTask() { public final void run() {gameScreen.repaint();} }, 0, 40);
			
			loadMusic();
		}
		
		public final void showSplash()
		{
			pauseScreen = null;
			loadingScreen = null;
			timer.cancel();
			// These fields were just set to null, so these loops never run.
			while (pauseScreen != null) {
				System.gc();
			}
			while (loadingScreen != null) {
				System.gc();
			}
			splashScreen = new MainMenuCanvas();
			Display.getDisplay(this).setCurrent(splashScreen);
			timer = new Timer();
			timer.schedule(new TimerTask() { public final void run() {splashScreen.repaint();} }, 0, 40);
		}
		
		public final void showHighScores()
		{
			timer.cancel();
			gameScreen = null;
			
			System.gc();
			
			highScoreScreen = new HighScoreScreen();
			Display.getDisplay(this).setCurrent(highScoreScreen);
			timer = new Timer();
			timer.schedule(new TimerTask() { public final void run() {highScoreScreen.repaint();} }, 0, 40);
		}

		public final void stopMusic()
		{
			try
			{
				// Throws NullPointerException if loadMusic() failed, and that exception is caught
				// and printed.
				music.stop();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		public final void startMusic()
		{
			try
			{
				music.start();
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		public final void showResults()
		{
			// Music is stopped only when it is both playing and enabled, so the two flags stay
			// consistent.
			if(musicPlaying && musicEnabled) 
			{
				musicPlaying = false;
				stopMusic();
			}
			timer.cancel();
			menuScreen = null;
			pauseScreen = null;
			loadingScreen = null;
			splashScreen = null;
			
			System.gc();
			
			resultScreen = new LoadingCanvas();
			Display.getDisplay(this).setCurrent(resultScreen);
			timer = new Timer();
			timer.schedule(new TimerTask() { public final void run() {resultScreen.repaint();} }, 0, 40);			
		}
		
		public final void showOptions()
		{
			timer.cancel();
			menuScreen = null;
			
			System.gc();
			
			optionsScreen = new LoadingCanvas2();
			Display.getDisplay(this).setCurrent(optionsScreen);
			timer = new Timer();
			timer.schedule(new TimerTask() { public final void run() {optionsScreen.repaint();} }, 0, 40);			
		}
		
		/**
		 * Drops references to most screens so the collector can reclaim them; resultScreen and
		 * splashScreen are left in place.
		 */
		static void clearScreens()
		{
			if(pauseScreen != null)
				pauseScreen = null;
			if(highScoreScreen != null)
				highScoreScreen = null;
			if(menuScreen != null)
				menuScreen = null;
			if(gameScreen != null)
				gameScreen = null;			
			if(loadingScreen != null)
				loadingScreen = null;			
			if(optionsScreen != null)
				optionsScreen = null;			
			
			System.gc();
		}

		 /**
		  * Shows the existing loadingScreen, which must already be built, or the timer task throws
		  * NullPointerException on repaint.
		  */
		 public final void showPause()
		 {
			 showingPause = false;
		   Display.getDisplay(this).setCurrent(loadingScreen);
		   timer.cancel();
		   timer = new Timer();
		   timer.schedule(new TimerTask() { public final void run() {loadingScreen.repaint();} }, 0, 40);
			
			resultScreen = null;
			System.gc();
			frameTicks = 0;
			
		 }
		 
			/**
			 * Like showPause(), this relies on pauseScreen already being non-null.
			 */
			public final void showHelp()
			{
				showingHelp = false;
			   Display.getDisplay(this).setCurrent(pauseScreen);
			   
			   timer.cancel();
			   timer = new Timer();
			   timer.schedule(new TimerTask() { public final void run() {pauseScreen.repaint();} }, 0, 40);
				
				optionsScreen = null;
				
				System.gc();
				frameTicks = 0;
			}

		 public final void showMenu()
		 {
			timer.cancel();
			highScoreScreen = null; 
			pauseScreen = null;
			loadingScreen = null;
			System.gc();
			
			while (highScoreScreen != null) {
				System.gc();
			}
			while (loadingScreen != null) {
				System.gc();
			}
			while (pauseScreen != null) {
				System.gc();
			}			
			// Repeated gc calls are hints only; the VM may ignore any of them.
			for (int i = 0; i < 20; i++)
				System.gc();	
			menuScreen = new MenuCanvas();
			Display.getDisplay(this).setCurrent(menuScreen);
			timer = new Timer();
			timer.schedule(new TimerTask() { public final void run() {menuScreen.repaint();} }, 0, 40);
			
		 }
		 
		 /**
		  * Media or IO failures are silently ignored, which leaves music null.
		  */
		 final void loadMusic()
		 {
		  try
		  {
		   music = Manager.createPlayer(
		     getClass().getResourceAsStream("/soundtrack.mid"),
		     "audio/midi");
		  music.realize();
		  music.prefetch();
		  // A loop count of -1 makes the Player repeat without end.
		  music.setLoopCount(-1);
		 }  	
		  catch(MediaException e)
		  {
		  }
		  catch(IOException e)
		  {
		  }
		 }

		public final void pauseApp()
		{
		}

		public final void destroyApp(boolean unconditional)
		{
			timer.cancel();
			if (music != null) {
				music.close();
			}
		}

		/**
		 * instance is cleared after notifyDestroyed(), so getInstance() returns null from here on.
		 */
		public static void exitApp()
		{
			loadingScreen = null;
			System.gc();	
			instance.notifyDestroyed();
			instance = null;
		}
		
}
