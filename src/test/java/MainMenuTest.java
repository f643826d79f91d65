/*
 * Checks the four-item main menu: right (-4) and left (-3) cycle with wrap-around, select opens
 * the Puja menu or the entertainment home screen, and select on exit destroys the MIDlet.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MainMenuTest {

    @Test
    public void rightAndLeftCycleTheFourItems() throws Exception {
        MainMenuCanvas2 menu = Phone.mainMenu();
        // Starting from puja, four rights pass exit, sound and entertain and come back to puja;
        // four lefts go round the other way.
        String[] right = {"exit", "sound", "entertain", "puja"};
        for (int i = 0; i < right.length; i++) {
            menu.keyPressed(-4);
            assertEquals(right[i], menu.selected);
        }
        String[] left = {"entertain", "sound", "exit", "puja"};
        for (int i = 0; i < left.length; i++) {
            menu.keyPressed(-3);
            assertEquals(left[i], menu.selected);
        }
    }

    @Test
    public void selectOpensThePujaMenuAndEntertainment() throws Exception {
        MainMenuCanvas2 menu = Phone.mainMenu();
        menu.keyPressed(-5);
        MainMenuCanvas puja = Phone.next(MainMenuCanvas.class, menu);
        // The right soft key on the Puja menu returns to a new main menu, which Phone.next tells
        // apart from the one left.
        puja.keyPressed(-7);

        menu = Phone.next(MainMenuCanvas2.class, menu);
        menu.keyPressed(-3);
        menu.keyPressed(-5);
        Phone.next(HomeCanvas.class, menu);
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        MainMenuCanvas2 menu = Phone.mainMenu();
        menu.keyPressed(-4);
        menu.keyPressed(-5);
        assertTrue(Phone.destroyed());
    }
}
