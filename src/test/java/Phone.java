import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * Runs MyMidlet in MicroEmulator's headless launcher, as the phone starts it, and waits for the
 * screens it shows. The system class loader lets the tests see the MIDlet's own classes.
 */
final class Phone {

    static final String[] ARGS = {"--usesystemclassloader", "--device", "org/microemu/device/large/device.xml", "MyMidlet"};

    /**
     * Shared by every test in the JVM, so one MIDlet serves them all until it is destroyed.
     */
    static MyMidlet midlet;

    private Phone() {
    }

    static void start() {
        Headless.main(ARGS);
        midlet = (MyMidlet) MIDletBridge.getCurrentMIDlet();
    }

    /** Starts the MIDlet unless it runs, then returns its main menu. */
    static MainMenuCanvas2 mainMenu() throws InterruptedException {
        if (!running()) {
            start();
            return current(MainMenuCanvas2.class);
        }
        // A running MIDlet may be on any screen, so a new main menu is made; shown waits up to 30
        // seconds for the display to have it and returns it either way.
        return shown(new MainMenuCanvas2(midlet, midlet.display));
    }

    static boolean running() {
        // Compared by identity, so once the launcher replaces a destroyed MIDlet this is false and
        // the next test starts a new one.
        return midlet != null && MIDletBridge.getCurrentMIDlet() == midlet;
    }

    /** Waits until a screen of this type other than the one left is shown. */
    static <T> T next(Class<T> type, Object left) throws InterruptedException {
        return waitFor(type, left);
    }

    /** Waits until a screen of this type is shown. */
    static <T> T current(Class<T> type) throws InterruptedException {
        return waitFor(type, null);
    }

    static <T> T shown(T screen) throws InterruptedException {
        for (int i = 0; i < 300 && midlet.display.getCurrent() != screen; i++) {
            Thread.sleep(100);
        }
        return screen;
    }

    private static <T> T waitFor(Class<T> type, Object previous) throws InterruptedException {
        // 600 tries of 100 ms give a screen up to a minute to appear.
        for (int i = 0; i < 600; i++) {
            Displayable d = midlet.display.getCurrent();
            // With previous null, any instance of the type is accepted.
            if (type.isInstance(d) && d != previous) {
                return type.cast(d);
            }
            Thread.sleep(100);
        }
        throw new AssertionError(type.getName() + " was not shown; " + midlet.display.getCurrent() + " is");
    }

    /** Waits until the MIDlet has been destroyed and MicroEmulator's launcher has taken over. */
    static boolean destroyed() throws InterruptedException {
        // Gives the MIDlet up to 5 seconds, in 100 ms steps, to be destroyed.
        for (int i = 0; i < 50 && running(); i++) {
            Thread.sleep(100);
        }
        return !running();
    }

    /** A screen-sized Graphics for driving frames of a canvas whose own thread was stopped. */
    static Graphics screen() {
        return Image.createImage(240, 320).getGraphics();
    }

    /** Counts the pixels of this colour inside the text frame of a reader painted on the image. */
    static int pixelsInFrame(Image shot, int rgb) {
        int[] pixels = new int[200 * 299];
        // The frame is 200 by 299 pixels with its top-left corner at (25, 5).
        shot.getRGB(pixels, 0, 200, 25, 5, 200, 299);
        int count = 0;
        for (int i = 0; i < pixels.length; i++) {
            // getRGB returns ARGB, so alpha is masked off before comparing.
            if ((pixels[i] & 0xffffff) == rgb) {
                count++;
            }
        }
        return count;
    }
}
