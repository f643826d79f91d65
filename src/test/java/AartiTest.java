/*
 * Drives the Aarti screen by calling its key and paint handlers straight from the test thread
 * after its own thread is dropped, so each paint call is one frame. Codes -1 and -2 move the row
 * selection up and down, -5 selects, -7 opens the menu and -3 steps through it. The tests first
 * walk the offering rows in order. They then run auto mode twice while recording which offerings
 * come on, pause and restart from the menu, and leave with back. The helpers share one screen
 * Graphics per test instance, made on first use.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;

public class AartiTest {

    private Graphics screen;

    /** Opens Aarti from the Puja menu and takes over its frame clock from its thread. */
    private static AartiCanvas aarti() throws Exception {
        // Select on the Puja menu's first item opens Aarti, and Phone.next waits until the Aarti
        // screen replaces that menu.
        AartiCanvas aarti = PujaMenuTest.open(PujaMenuTest.pujaMenu(), AartiCanvas.class, -5);
        // With th cleared and after the pause, only the test's own paint calls move the animation,
        // so frame counts such as 20 for the laddu are exact.
        aarti.th = null;
        Thread.sleep(500);
        return aarti;
    }

    private void keys(AartiCanvas aarti, int... keys) {
        for (int i = 0; i < keys.length; i++) {
            aarti.keyPressed(keys[i]);
        }
    }

    private void frames(AartiCanvas aarti, int count) {
        // The Graphics is made once per test instance and reused by every later frames call.
        if (screen == null) {
            screen = Phone.screen();
        }
        for (int i = 0; i < count; i++) {
            // Each paint call advances the animation by one frame.
            aarti.paint(screen);
        }
    }

    @Test
    public void upAndDownPickARowAndSelectSetsItsOfferingGoing() throws Exception {
        AartiCanvas aarti = aarti();
        // Down from the starting row reaches the platter row, where select starts the laddu;
        // twenty frames are enough for it to finish.
        keys(aarti, -2, -5);
        assertEquals(aarti.platterY, aarti.selected);
        assertTrue(aarti.ladduActive);
        frames(aarti, 20);
        assertFalse(aarti.ladduActive);

        // Each further down-and-select moves one row and starts that row's offering: the coconut
        // breaks within 20 frames, the garland finishes within 10.
        keys(aarti, -2, -5);
        assertTrue(aarti.coconutActive);
        frames(aarti, 20);
        assertTrue(aarti.coconutBroken);

        keys(aarti, -2, -5);
        assertTrue(aarti.garlandActive);
        frames(aarti, 10);
        assertTrue(aarti.garlandDone);

        keys(aarti, -2, -5);
        assertEquals(aarti.diyaY, aarti.selected);
        assertTrue(aarti.diyaActive);
        // While the diya is active, down moves the diya itself 5 pixels (dy2 goes from y to y + 5
        // after one frame) and leaves the selection on the diya row; a second select puts it out.
        int y = aarti.dy2;
        keys(aarti, -2);
        frames(aarti, 1);
        assertEquals(aarti.diyaY, aarti.selected);
        assertEquals(y + 5, aarti.dy2);
        keys(aarti, -5);
        assertFalse(aarti.diyaActive);

        // Roli and bell follow; down from the bell row wraps to the platter row and up from there
        // wraps back to the bell.
        keys(aarti, -2, -5);
        assertTrue(aarti.roliActive);
        keys(aarti, -2, -5);
        assertTrue(aarti.bellActive);
        keys(aarti, -2);
        assertEquals(aarti.platterY, aarti.selected);
        keys(aarti, -1);
        assertEquals(aarti.bellY, aarti.selected);
    }

    @Test
    public void autoModePlaysTheOfferingsOneAfterAnotherEachTimeItIsTurnedOn() throws Exception {
        AartiCanvas aarti = aarti();
        // Three downs and a select offer the garland by hand, so the runs show that auto mode
        // plays it again.
        keys(aarti, -2, -2, -2, -5);
        frames(aarti, 10);
        assertTrue("a garland offered by hand first", aarti.garlandDone);
        for (int run = 1; run <= 2; run++) {
            // The right soft key opens the menu and the keys after it turn auto mode on; the same
            // sequence is pressed for each run.
            keys(aarti, -7, -3, -5, -3, -5);
            assertTrue(aarti.autoMode);
            String order = "";
            // Up to 300 frames, stopping as soon as auto mode switches itself off; each offering
            // is recorded on the first frame it is active.
            for (int i = 0; i < 300 && aarti.autoMode; i++) {
                frames(aarti, 1);
                order = seen(order, "laddu", aarti.ladduActive);
                order = seen(order, "coconut", aarti.coconutActive);
                order = seen(order, "garland", aarti.garlandActive);
                order = seen(order, "diya", aarti.diyaActive);
                order = seen(order, "roli", aarti.roliActive);
                order = seen(order, "bell", aarti.bellActive);
            }
            assertFalse("run " + run + " ends", aarti.autoMode);
            // The leading space comes from seen, which puts a space before every name it adds.
            assertEquals(" laddu coconut garland diya roli bell", order);
        }
    }

    private static String seen(String order, String offering, boolean active) {
        // Appends the name only when it is active and not yet in the string, so an offering active
        // for many frames is listed once; e.g. an empty order with laddu active gives " laddu".
        return active && order.indexOf(offering) < 0 ? order + " " + offering : order;
    }

    @Test
    public void menuPausesResumesAndRestarts() throws Exception {
        AartiCanvas aarti = aarti();
        // From a freshly opened menu, two lefts land on restart, three on back and four on pause.
        keys(aarti, -7, -3, -3, -3, -3);
        assertEquals("pause", aarti.menuItem);
        keys(aarti, -5);
        assertTrue(aarti.pause);
        // While paused, three frames leave aartiY unchanged; selecting pause again resumes, and
        // one frame then makes aartiY smaller than before.
        int y = aarti.aartiY;
        frames(aarti, 3);
        assertEquals(y, aarti.aartiY);
        keys(aarti, -5);
        assertFalse(aarti.pause);
        frames(aarti, 1);
        assertTrue(aarti.aartiY < y);

        // Laddu and coconut are started so restart has running offerings to clear; restart also
        // resets selected to 0.
        keys(aarti, -2, -5, -2, -5);
        assertTrue(aarti.ladduActive && aarti.coconutActive);
        keys(aarti, -7, -3, -3);
        assertEquals("restart", aarti.menuItem);
        keys(aarti, -5);
        assertFalse(aarti.ladduActive || aarti.coconutActive);
        assertEquals(0, aarti.selected);
    }

    @Test
    public void backReturnsToThePujaMenuAndReleasesAarti() throws Exception {
        AartiCanvas aarti = aarti();
        // Three lefts from a fresh menu reach back; once the Puja menu shows again, lakshmi and th
        // are both cleared.
        keys(aarti, -7, -3, -3, -3);
        assertEquals("back", aarti.menuItem);
        keys(aarti, -5);
        Phone.current(MainMenuCanvas.class);
        assertNull(aarti.lakshmi);
        assertNull(aarti.th);
    }
}
