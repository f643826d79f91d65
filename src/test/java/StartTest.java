/*
 * Starts the game, expects the splash then the main menu, and presses menu keys to check that the
 * sound item turns sound off and back on.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest {

    @Test
    public void startsWithTheSplashThenTheMainMenuWhoseSoundItemTogglesSound() throws Exception {
        Phone.start();
        Phone.current(SplashCanvas.class);
        MainMenuCanvas2 menu = Phone.current(MainMenuCanvas2.class);
        assertTrue(Phone.midlet.soundEnabled);

        // -3 is FullCanvas's KEY_LEFT_ARROW code; two presses leave the selection on sound.
        menu.keyPressed(-3);
        menu.keyPressed(-3);
        assertEquals("sound", menu.selected);
        // Pressing -5 on the sound item flips soundEnabled, so a second press restores it.
        menu.keyPressed(-5);
        assertFalse(Phone.midlet.soundEnabled);
        menu.keyPressed(-5);
        assertTrue(Phone.midlet.soundEnabled);
    }
}
