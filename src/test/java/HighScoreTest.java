/*
 * Checks how a game's final score reaches the record store "highscore1" and the high score screen.
 * A game is ended from its pause menu with a chosen score. A score above the stored one brings up
 * a Form, whose OK stores the name and score and whose Cancel stores nothing, and the end screen
 * follows. The store is deleted before each test, and the screen's buffer is captured before and
 * after to show that a stored score changes what is drawn.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Arrays;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

public class HighScoreTest {

    private static void clearStore() {
        try {
            // Deleting the store gives each test an empty start; the exception when it does not
            // exist yet is ignored.
            RecordStore.deleteRecordStore("highscore1");
        } catch (Exception none) {
        }
    }

    /** Reads record 1, or null, under the form's lock, as the game's paint opens and closes the store too. */
    private static byte[] record(HighScoreForm form) throws Exception {
        synchronized (form) {
            // Opening with create set means an absent store comes back empty, so record returns
            // null rather than failing.
            RecordStore store = RecordStore.openRecordStore("highscore1", true);
            try {
                return store.getNumRecords() == 0 ? null : store.getRecord(1);
            } finally {
                store.closeRecordStore();
            }
        }
    }

    /** Plays a game that ends with this score from the pause menu's Back. */
    private static RocketGameCanvas gameEndingWith(int score) throws Exception {
        RocketGameCanvas game = RocketGameTest.game();
        // The score is set directly, then the right soft key, one left to the pause menu's back
        // and select end the game.
        game.score = score;
        game.keyPressed(-7);
        game.keyPressed(-3);
        game.keyPressed(-5);
        return game;
    }

    private static int[] highScoreScreen() throws Exception {
        StartMenuCanvas menu = EntertainmentTest.startMenu();
        // One left from the start menu's default opens the high score screen.
        menu.keyPressed(-3);
        menu.keyPressed(-5);
        HighScoreScreen screen = Phone.next(HighScoreScreen.class, menu);
        // Lets the phone's own first paint, which opens and closes the store too, finish.
        Thread.sleep(500);
        Image shot = Image.createImage(240, 320);
        // Painting into a throwaway image fills screen.buffer, which is read back as 320 pixels
        // wide by 240 high; only that array is returned and compared.
        screen.paint(shot.getGraphics());
        int[] pixels = new int[320 * 240];
        screen.buffer.getRGB(pixels, 0, 320, 0, 0, 320, 240);
        return pixels;
    }

    @Test
    public void aGameAboveTheStoredScoreStoresTheNameGivenAndTheHighScoreScreenShowsIt() throws Exception {
        clearStore();
        // The screen with nothing stored, kept to compare with the screen after a score is saved.
        int[] none = highScoreScreen();
        RocketGameCanvas game = gameEndingWith(300);
        Form form = Phone.current(Form.class);
        game.highScoreForm.nameField.setString("Sita");
        game.highScoreForm.commandAction(game.highScoreForm.okCommand, form);
        Phone.current(RocketGameCanvas.class);

        // The record holds the name as UTF followed by the score as an int, read back in that
        // order.
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(record(game.highScoreForm)));
        assertEquals("Sita", in.readUTF());
        assertEquals(300, in.readInt());
        assertTrue(RocketGameTest.ends(game));
        assertFalse(Arrays.equals(none, highScoreScreen()));

        assertTrue("a lower score shows the end screen, not the form", RocketGameTest.ends(gameEndingWith(200)));
    }

    @Test
    public void anEmptyNameIsRefusedAndCancelStoresNothing() throws Exception {
        clearStore();
        RocketGameCanvas game = gameEndingWith(300);
        Form form = Phone.current(Form.class);
        // OK with the name field left empty shows an alert instead of storing.
        game.highScoreForm.commandAction(game.highScoreForm.okCommand, form);
        Alert alert = Phone.current(Alert.class);
        assertEquals("Enter Your Name", alert.getString());
        assertNull(record(game.highScoreForm));

        game.highScoreForm.commandAction(game.highScoreForm.cancelCommand, form);
        Phone.current(RocketGameCanvas.class);
        assertNull(record(game.highScoreForm));
    }
}
