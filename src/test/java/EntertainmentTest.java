/*
 * Walks the entertainment screens through key presses. The main menu's entertain item opens the
 * home screen, whose game item opens the start menu. Each test checks selector positions and which
 * screen Phone.next or Phone.current sees next. Here -3 and -4 step left and right, -5 selects and
 * -7 is the right soft key that goes back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class EntertainmentTest {

    static HomeCanvas home() throws Exception {
        MainMenuCanvas2 main = Phone.mainMenu();
        // From the main menu's starting item, one left reaches entertain.
        main.keyPressed(-3);
        main.keyPressed(-5);
        return Phone.next(HomeCanvas.class, main);
    }

    static StartMenuCanvas startMenu() throws Exception {
        HomeCanvas home = home();
        // On a fresh home screen one left selects the game item, and the helper returns the start
        // menu that replaces it.
        home.keyPressed(-3);
        home.keyPressed(-5);
        return Phone.next(StartMenuCanvas.class, home);
    }

    @Test
    public void homeCyclesQuizGameAndExitAndOpensGameAndQuiz() throws Exception {
        HomeCanvas home = home();
        // Three rights move the selector 30 pixels each up to 120, where select opens the quiz's
        // instructions.
        int[] right = {60, 90, 120};
        for (int i = 0; i < right.length; i++) {
            home.keyPressed(-4);
            assertEquals(right[i], home.selectedX);
        }
        home.keyPressed(-5);
        InstructionsCanvas quiz = Phone.next(InstructionsCanvas.class, home);
        // The right soft key on the instructions returns home; Phone.next needs a home screen
        // other than the one just left.
        quiz.keyPressed(-7);

        home = Phone.next(HomeCanvas.class, home);
        home.keyPressed(-3);
        home.keyPressed(-5);
        Phone.next(StartMenuCanvas.class, home);
    }

    @Test
    public void homeRightSoftKeyReturnsToTheMainMenu() throws Exception {
        HomeCanvas home = home();
        home.keyPressed(-7);
        Phone.current(MainMenuCanvas2.class);
    }

    @Test
    public void homeExitEndsTheMidlet() throws Exception {
        HomeCanvas home = home();
        // Two lefts from a fresh home screen reach exit.
        home.keyPressed(-3);
        home.keyPressed(-3);
        home.keyPressed(-5);
        assertTrue(Phone.destroyed());
    }

    @Test
    public void startMenuOpensTheGameHighScoreAndHelpAndGoesBack() throws Exception {
        StartMenuCanvas menu = startMenu();
        // Lefts move the selector 20 pixels at a time down from 100 and wrap from 40 back to 100,
        // where select starts the game; one left, at 80, is the high score screen.
        int[] left = {80, 60, 40, 100};
        for (int i = 0; i < left.length; i++) {
            menu.keyPressed(-3);
            assertEquals(left[i], menu.selectorX);
        }
        menu.keyPressed(-5);
        Phone.next(RocketGameCanvas.class, menu);

        menu = startMenu();
        menu.keyPressed(-3);
        menu.keyPressed(-5);
        HighScoreScreen scores = Phone.next(HighScoreScreen.class, menu);
        scores.keyPressed(-7);

        menu = Phone.next(StartMenuCanvas.class, menu);
        // Two rights from the start menu's default open help.
        menu.keyPressed(-4);
        menu.keyPressed(-4);
        menu.keyPressed(-5);
        Phone.next(HelpScreen.class, menu);

        menu = startMenu();
        menu.keyPressed(-7);
        Phone.current(HomeCanvas.class);
    }

    @Test
    public void helpPagesRunOneToFourAndStopAtBothEnds() throws Exception {
        StartMenuCanvas menu = startMenu();
        menu.keyPressed(-4);
        menu.keyPressed(-4);
        menu.keyPressed(-5);
        HelpScreen help = Phone.next(HelpScreen.class, menu);
        // Left turns the page forward and stops at 4; right turns it back and stops at 1.
        int[] next = {2, 3, 4, 4};
        for (int i = 0; i < next.length; i++) {
            help.keyPressed(-3);
            assertEquals(next[i], help.helpPage);
        }
        int[] previous = {3, 2, 1, 1};
        for (int i = 0; i < previous.length; i++) {
            help.keyPressed(-4);
            assertEquals(previous[i], help.helpPage);
        }
        help.keyPressed(-7);
        Phone.next(StartMenuCanvas.class, menu);
    }

    @Test
    public void startMenuExitEndsTheMidlet() throws Exception {
        StartMenuCanvas menu = startMenu();
        // One right from the default reaches exit.
        menu.keyPressed(-4);
        menu.keyPressed(-5);
        assertTrue(Phone.destroyed());
    }
}
