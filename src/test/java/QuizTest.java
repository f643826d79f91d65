/*
 * Plays a full quiz by hand. The quiz is reached from the home screen's default item and its
 * instructions, and its thread is dropped so each paint call is one frame. Every question is
 * answered from ANSWERS by its number, all right but the second. The result menu is then stepped
 * through, and its first entry opens the instructions again.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;

public class QuizTest {

    /** The right option of questions 01 to 20, as QuizCanvas.keyPressed fixes them. */
    private static final String ANSWERS = "13144443323244313232";

    private Graphics screen;

    private void frames(QuizCanvas quiz, int count) {
        for (int i = 0; i < count; i++) {
            quiz.paint(screen);
        }
    }

    /** Picks this option, 1 to 4, and answers; the feedback blinks, then the next question comes. */
    private void answer(QuizCanvas quiz, int option) {
        // Option 1 needs no key; each left moves the choice one option on, so option 3 takes two
        // presses.
        for (int i = 1; i < option; i++) {
            quiz.keyPressed(-3);
        }
        quiz.keyPressed(-5);
        // Six frames cover the feedback and bring up the next question.
        frames(quiz, 6);
    }

    @Test
    public void rightAnswersScoreAHundredAndTwentyAnswersShowTheResultMenu() throws Exception {
        HomeCanvas home = EntertainmentTest.home();
        home.keyPressed(-5);
        InstructionsCanvas instructions = Phone.next(InstructionsCanvas.class, home);
        instructions.keyPressed(-5);
        QuizCanvas quiz = Phone.next(QuizCanvas.class, instructions);
        quiz.th = null;
        Thread.sleep(500);
        screen = Phone.screen();

        for (int i = 0; i < 20; i++) {
            frames(quiz, 1);
            assertTrue(quiz.ques.endsWith(" ?") && quiz.option1.length() > 0 && quiz.option2.length() > 0
                    && quiz.option3.length() > 0 && quiz.option4.length() > 0);
            // quesCount is the shown question's 1-based number, which picks its right option from
            // ANSWERS, e.g. question 3 gives 1.
            int right = ANSWERS.charAt(quiz.quesCount - 1) - '0';
            int score = quiz.score;
            // The second question gets the next option round, right % 4 + 1, so 3 becomes 4 and 4
            // becomes 1; it scores nothing while the other 19 score 100 each, 1900 in all.
            answer(quiz, i == 1 ? right % 4 + 1 : right);
            assertEquals(i == 1 ? 0 : 100, quiz.score - score);
            assertEquals(i + 1, quiz.attempted);
        }
        assertEquals(1900, quiz.score);
        frames(quiz, 1);
        // One frame after the twentieth answer the quiz sets quit and shows its result menu.
        assertTrue(quiz.quit);

        // Left moves the result menu's marker 20 pixels at a time from 12 and stops at 52; two
        // rights bring it back to 12, where select reopens the instructions.
        int[] down = {32, 52, 52};
        for (int i = 0; i < down.length; i++) {
            quiz.keyPressed(-3);
            assertEquals(down[i], quiz.msgy);
        }
        quiz.keyPressed(-4);
        quiz.keyPressed(-4);
        assertEquals(12, quiz.msgy);
        quiz.keyPressed(-5);
        Phone.next(InstructionsCanvas.class, instructions);
    }
}
