/*
 * Covers the Puja menu, which the main menu's default item opens. Its five items sit at selection
 * values 50 to 130 in steps of 20. The menu opens on 130, which is Aarti, and the other screens
 * are reached by counting lefts or rights from there, as open does before waiting for the new
 * screen.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class PujaMenuTest {

    static MainMenuCanvas pujaMenu() throws Exception {
        MainMenuCanvas2 main = Phone.mainMenu();
        main.keyPressed(-5);
        return Phone.next(MainMenuCanvas.class, main);
    }

    /** Presses the keys on the Puja menu and returns the screen of that type that it opens. */
    static <T> T open(MainMenuCanvas menu, Class<T> type, int... keys) throws Exception {
        for (int i = 0; i < keys.length; i++) {
            // Keys go to the menu one at a time in the order given; with -5 alone the default
            // item, Aarti, opens.
            menu.keyPressed(keys[i]);
        }
        return Phone.next(type, menu);
    }

    @Test
    public void rightAndLeftWalkTheFiveItemsAndWrapAround() throws Exception {
        MainMenuCanvas menu = pujaMenu();
        // From 130 the first right wraps to 50 and five rights return to 130; lefts then step down
        // by 20 and wrap from 50 to 130.
        int[] right = {50, 70, 90, 110, 130};
        for (int i = 0; i < right.length; i++) {
            menu.keyPressed(-4);
            assertEquals(right[i], menu.selection);
        }
        int[] left = {110, 90, 70, 50, 130};
        for (int i = 0; i < left.length; i++) {
            menu.keyPressed(-3);
            assertEquals(left[i], menu.selection);
        }
    }

    @Test
    public void selectOpensEachScreenAndItsBackKeyReturns() throws Exception {
        open(pujaMenu(), AartiCanvas.class, -5);

        // One left opens the text pages, two lefts the yantra menu and two rights the mantra menu;
        // each screen's right soft key brings the Puja menu back.
        TextPageCanvas pages = open(pujaMenu(), TextPageCanvas.class, -3, -5);
        pages.keyPressed(-7);
        MenuCanvas yantra = open(Phone.current(MainMenuCanvas.class), MenuCanvas.class, -3, -3, -5);
        yantra.keyPressed(-7);
        MantraMenuCanvas mantra = open(Phone.current(MainMenuCanvas.class), MantraMenuCanvas.class, -4, -4, -5);
        mantra.keyPressed(-7);
        Phone.current(MainMenuCanvas.class);
    }

    @Test
    public void rightSoftKeyGoesBackToTheMainMenu() throws Exception {
        MainMenuCanvas menu = pujaMenu();
        menu.keyPressed(-7);
        Phone.current(MainMenuCanvas2.class);
    }

    @Test
    public void exitEndsTheMidlet() throws Exception {
        MainMenuCanvas menu = pujaMenu();
        // One right wraps to exit at 50.
        menu.keyPressed(-4);
        menu.keyPressed(-5);
        assertTrue(Phone.destroyed());
    }
}
