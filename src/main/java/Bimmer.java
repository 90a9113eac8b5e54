/*
 * Runs a MIDlet that shows one full-screen canvas at a time and keeps it animated. Each show
 * method follows one pattern: cancel the shared Timer, set the static references to the screens
 * being left to null and call System.gc(), build the next canvas, make it current on the Display,
 * then start a new Timer that repaints it every 40 ms. Screens and the MIDlet itself sit in static
 * fields, so other classes reach them through getInstance() and these fields. A single MIDI
 * Player, prepared by loadMusic() when the game starts, is stopped and restarted through
 * stopMusic() and startMusic().
 */
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class Bimmer extends MIDlet
{
	public String carName = "M6";
	/**
	 * Each static screen field holds at most one live canvas of its kind; the show methods release
	 * a screen by setting its field to null.
	 */
	static GarageCanvas garageScreen;
	static LoadingScreen raceScreen;
	static MainMenuCanvas trackSelectScreen;
	public int trackNumber = 3;
	
	static BaseScreen currentScreen;
	
	static Bimmer instance;
	static MenuCanvas menuScreen;
	static MainCanvas startScreen;
	static LoadingCanvas raceLoadingScreen;
	static LoadingCanvas2 garageLoadingScreen;
	static HighScoreScreen titleScreen;
	
	public int loadingSteps;
	public boolean raceReady;
	public boolean garageReady;
	public boolean showFps;
	public boolean fastMode;
	/**
	 * Starts true; showRaceLoading() sets it to false when it stops the music, and it only stops
	 * the music there when musicEnabled is also true.
	 */
	public boolean musicPlaying = true;
	public boolean quickRace;
	public boolean musicEnabled = true;
	boolean m3GtrSelected = false;
	public boolean secondTrackGroup;
	
	/**
	 * A cancelled java.util.Timer cannot take new tasks, so every screen change calls cancel() and
	 * then replaces it with a fresh Timer.
	 */
	static Timer timer = new Timer();
	
	public Player music;
			
		
		public Bimmer()
		{
			// Set before any screen is built, so getInstance() already returns this MIDlet while
			// the constructors below run.
			instance = this;
			
			new SettingsStore();
			// state[9] picks one of six screen classes for the values 0 to 5; any other value
			// leaves currentScreen unchanged, which is null on a first start.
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

		public final void startGame()
		{
			startScreen = new MainCanvas();
			Display.getDisplay(this).setCurrent(startScreen);
			// The old Timer is cancelled first, so that no task goes on repainting a previous screen.
			timer.cancel();
			timer = new Timer();
			// A delay of 0 draws the first frame at once, and a 40 ms period gives about 25
			// repaints per second.
			timer.schedule(new TimerTask() { public final void run() {startScreen.repaint();} }, 0, 40);
			
			// loadMusic() only prepares the looping player; nothing in this method calls start().
			loadMusic();
		}
		
		public final void showTrackSelect()
		{
			garageScreen = null;
			raceScreen = null;
			timer.cancel();
			while (garageScreen != null) {
				System.gc();
			}
			while (raceScreen != null) {
				System.gc();
			}
			trackSelectScreen = new MainMenuCanvas();
			Display.getDisplay(this).setCurrent(trackSelectScreen);
			timer = new Timer();
			timer.schedule(new TimerTask() { public final void run() {trackSelectScreen.repaint();} }, 0, 40);
		}
		
		public final void showTitle()
		{
			timer.cancel();
			startScreen = null;
			
			System.gc();
			
			titleScreen = new HighScoreScreen();
			Display.getDisplay(this).setCurrent(titleScreen);
			timer = new Timer();
			timer.schedule(new TimerTask() { public final void run() {titleScreen.repaint();} }, 0, 40);
		}

		public final void stopMusic()
		{
			try
			{
				// If loadMusic() failed and left music null, the resulting NullPointerException is
				// caught and printed; startMusic() behaves the same way.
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

		public final void showRaceLoading()
		{
			// Music is stopped only when it is both playing and enabled; clearing musicPlaying
			// records that it was stopped here.
			if(musicPlaying && musicEnabled) 
			{
				musicPlaying = false;
				stopMusic();
			}
			timer.cancel();
			menuScreen = null;
			garageScreen = null;
			raceScreen = null;
			trackSelectScreen = null;
			
			System.gc();
			
			raceLoadingScreen = new LoadingCanvas();
			Display.getDisplay(this).setCurrent(raceLoadingScreen);
			timer = new Timer();
			timer.schedule(new TimerTask() { public final void run() {raceLoadingScreen.repaint();} }, 0, 40);			
		}
		
		public final void showGarageLoading()
		{
			timer.cancel();
			menuScreen = null;
			
			System.gc();
			
			garageLoadingScreen = new LoadingCanvas2();
			Display.getDisplay(this).setCurrent(garageLoadingScreen);
			timer = new Timer();
			timer.schedule(new TimerTask() { public final void run() {garageLoadingScreen.repaint();} }, 0, 40);			
		}
		
		/**
		 * Drops references to most screens so the collector can reclaim them; raceLoadingScreen and
		 * trackSelectScreen are left in place.
		 */
		static void clearScreens()
		{
			if(garageScreen != null)
				garageScreen = null;
			if(titleScreen != null)
				titleScreen = null;
			if(menuScreen != null)
				menuScreen = null;
			if(startScreen != null)
				startScreen = null;			
			if(raceScreen != null)
				raceScreen = null;			
			if(garageLoadingScreen != null)
				garageLoadingScreen = null;			
			
			System.gc();
		}

		 /**
		  * Shows the existing raceScreen, which must already be built, or the timer task throws
		  * NullPointerException on repaint.
		  */
		 public final void showRace()
		 {
			 raceReady = false;
		   Display.getDisplay(this).setCurrent(raceScreen);
		   timer.cancel();
		   timer = new Timer();
		   timer.schedule(new TimerTask() { public final void run() {raceScreen.repaint();} }, 0, 40);
			
			raceLoadingScreen = null;
			System.gc();
			// Resets the loading counter so the next load starts again from 0; showGarage() does
			// the same.
			loadingSteps = 0;
			
		 }
		 
			/**
			 * Like showRace(), this relies on garageScreen already being non-null.
			 */
			public final void showGarage()
			{
				garageReady = false;
			   Display.getDisplay(this).setCurrent(garageScreen);
			   
			   timer.cancel();
			   timer = new Timer();
			   timer.schedule(new TimerTask() { public final void run() {garageScreen.repaint();} }, 0, 40);
				
				garageLoadingScreen = null;
				
				System.gc();
				loadingSteps = 0;
			}

		 public final void showMenu()
		 {
			timer.cancel();
			titleScreen = null; 
			garageScreen = null;
			raceScreen = null;
			System.gc();
			
			while (titleScreen != null) {
				System.gc();
			}
			while (raceScreen != null) {
				System.gc();
			}
			while (garageScreen != null) {
				System.gc();
			}			
			for (int i = 0; i < 20; i++)
				System.gc();	
			menuScreen = new MenuCanvas();
			Display.getDisplay(this).setCurrent(menuScreen);
			timer = new Timer();
			timer.schedule(new TimerTask() { public final void run() {menuScreen.repaint();} }, 0, 40);
			
		 }
		 
		 final void loadMusic()
		 {
		  try
		  {
		   // MediaException and IOException are both swallowed below, so on failure music may stay
		   // null or be left without a loop count.
		   music = Manager.createPlayer(
		     getClass().getResourceAsStream("/soundtrack.mid"),
		     "audio/midi");
		  music.realize();
		  music.prefetch();
		  // A loop count of -1 makes the player repeat the track indefinitely once started.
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
			// The null check covers the case where loadMusic() failed before creating the player.
			if (music != null) {
				music.close();
			}
		}

		public static void exitApp()
		{
			raceScreen = null;
			System.gc();	
			instance.notifyDestroyed();
			// Cleared after notifyDestroyed(), so getInstance() returns null from then on.
			instance = null;
		}
		
}
