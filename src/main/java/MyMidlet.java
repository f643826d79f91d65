/*
 * Runs the MIDlet lifecycle. On its first call startApp only passes a start-ad config table to
 * VSERV_BCI_CLASS_000. On later calls startApp runs startMainApp, which shows the splash for about
 * five seconds, plays the tune and opens MainMenuCanvas2. constructorMainApp has to run before
 * startMainApp, because it sets the timing fields, loads the tune into sound and builds
 * splashScreen. play_snd, stop_snd and pauseApp all work on the one shared Sound.
 */
import com.nokia.mid.sound.Sound;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MyMidlet extends MIDlet {
	public Display display;
	public SplashCanvas splashScreen;
	public Sound sound;
	/**
	 * constructorMainApp fixes loadTime; the splash loop keeps moving startTime forward until it
	 * passes loadTime + 5000 ms.
	 */
	public long startTime, loadTime;
	public InputStream soundStream;
	public byte[] soundData;
	public boolean soundEnabled;
	static Hashtable vservConfigHashTable;
    /**
     * Static, so it keeps its value across startApp calls; it is false only until the first call
     * sets it.
     */
    static boolean isStartInstanceRunning;
	public void startMainApp() {
		display = Display.getDisplay(this);
		// Busy-waits, setting the splash as current on each pass, until the clock is more than
		// 5000 ms past loadTime; with loadTime 1000 the loop ends once startTime exceeds 6000.
		while (startTime <= loadTime + 5000L) {
			display.setCurrent(splashScreen);
			startTime = System.currentTimeMillis();
		}
		// Drops the splash reference once the wait is over so the canvas can be collected.
		splashScreen = null;
	    try {
		// A null sound, left when the tune failed to load, throws here and is caught, so the menu
		// still opens.
		sound.play(200);
	    } catch (Exception e) {
	    }
		MainMenuCanvas2 mainMenuCanvas = new MainMenuCanvas2(this, display);
	}
	
	public void play_snd() {
	    try{
	    	// A tune already running is not restarted.
	    	if(sound.getState()!=Sound.SOUND_PLAYING){
	    		sound.play(200);
	    	}
	    } catch (Exception e) {
			System.out.println("error in play...");
		}
	}
	
	public void stop_snd() {
	    try{
	    	sound.stop();
	    } catch (Exception e) {
			System.out.println("error in stop...");
		}
	}

	public void pauseApp() {
	    try{
	    	sound.stop();
	    } catch (Exception e) {
			System.out.println("error in stop...");
		}

	}
	public void destroyApp(boolean unconditional) {
	}
	public final void showEndAd() {
		// destroyApp has an empty body, so this call does nothing before the end ad is requested.
		destroyApp(false);
        // Replaces the static table with the end-ad keys; startApp fills the same field with the
        // start keys.
        vservConfigHashTable = new Hashtable();
        vservConfigHashTable.put("showAt", "both");
        vservConfigHashTable.put("appId_end", "YOUR_APP_ID");
       	vservConfigHashTable.put("viewMandatory_end", "false");
       	VSERV_BCI_CLASS_000 vservAPI = new VSERV_BCI_CLASS_000(this,vservConfigHashTable);
       	vservAPI.showAtEnd();
	}
	public void constructorMainApp() {
		startTime = System.currentTimeMillis();
		loadTime = System.currentTimeMillis();
		soundEnabled=true;
		try {
			if (sound == null) {
	        	// Takes at most 79 bytes of the tune. If anything throws, sound stays null and the
	        	// splash is still built.
	        	soundData=new byte[79];
	        	soundStream = getClass().getResourceAsStream("/sound/ram.ott");
	        	readFully(soundStream, soundData);
	        	soundStream.close();
	        	sound = new Sound(soundData, Sound.FORMAT_TONE);
			}
		} catch (Exception e) {
		}
		splashScreen = new SplashCanvas(this);
	}
	
	/**
	 * Reads until the buffer is full or the stream ends, since one read may return fewer bytes.
	 */
	static void readFully(InputStream in, byte[] buffer) throws IOException {
		int read = 0, n;
		// Stops on a read of 0 or -1 as well as on a full buffer; a shorter stream leaves the rest
		// of the buffer zero.
		while (read < buffer.length && (n = in.read(buffer, read, buffer.length - read)) > 0) {
			read += n;
		}
	}

    /**
     * The first call only requests the start ad; startMainApp runs on every later call, such as
     * when the platform calls startApp again after pauseApp.
     */
    protected void startApp() {
        if (isStartInstanceRunning) {
            startMainApp();
        } else {
            isStartInstanceRunning = true;
            vservConfigHashTable = new Hashtable();
            vservConfigHashTable.put("showAt", "both");
            vservConfigHashTable.put("appId_start", "YOUR_APP_ID");//Your app ID
            vservConfigHashTable.put("viewMandatory_start", "false");
            VSERV_BCI_CLASS_000 vservAPI = new VSERV_BCI_CLASS_000(this,vservConfigHashTable);
            vservAPI.showAtStart();
        }
    }
}
