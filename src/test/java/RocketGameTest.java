/*
 * Exercises the rocket game with its thread dropped so that each paint call is one frame, covering
 * aim, launch, hits, bombs, levels, the pause menu and the end screen. Fields are set directly to
 * place obstacles and bombs or to fake elapsed time, then a counted number of frames shows the
 * result in score, energy, lives and level. Up (-1) and down (-2) aim, -5 launches or selects, -3
 * and -4 move menu selections and -7 opens or closes the pause menu. endedGame and ends instead
 * leave the thread running and poll until the end screen is drawn.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;

public class RocketGameTest {

    private Graphics screen;

    /** Starts a game from the start menu. */
    static RocketGameCanvas game() throws Exception {
        StartMenuCanvas menu = EntertainmentTest.startMenu();
        // Select on the start menu's default opens a new game.
        menu.keyPressed(-5);
        return Phone.next(RocketGameCanvas.class, menu);
    }

    /** Starts a game and takes over its frame clock from its thread. */
    private static RocketGameCanvas stoppedGame() throws Exception {
        RocketGameCanvas game = game();
        // Dropping gameThread and waiting lets the test's frames alone move the game.
        game.gameThread = null;
        Thread.sleep(500);
        return game;
    }

    private void frames(RocketGameCanvas game, int count) {
        if (screen == null) {
            screen = Phone.screen();
        }
        for (int i = 0; i < count; i++) {
            game.paint(screen);
        }
    }

    /**
     * Puts an obstacle of this state where a rocket aimed 5 up from the middle and launched now
     * meets it on its sixth frame, and the other two out of the way.
     */
    private static void obstacleInPath(RocketGameCanvas game, int state) {
        Obstacle obstacle = game.obstacles[0];
        obstacle.state = state;
        obstacle.posX = 150;
        obstacle.atHome = true;
        obstacle.posY = 165;
        // Obstacles 1 and 2 go far below obstacle 0's row so only obstacle 0 can be hit.
        game.obstacles[1].posY = 400;
        game.obstacles[2].posY = 450;
        // Up aims 5 pixels above the middle; select launches at once.
        game.keyPressed(-1);
        game.keyPressed(-5);
    }

    @Test
    public void upAndDownAimBeforeLaunchAndTheRocketReturnsAfterItsFlight() throws Exception {
        RocketGameCanvas game = stoppedGame();
        // Each up or down before launch moves the rocket 5 pixels; two downs from middle - 5 give
        // middle + 5.
        int middle = game.getHeight() / 2;
        game.keyPressed(-1);
        assertEquals(middle - 5, game.rocket.y);
        game.keyPressed(-2);
        game.keyPressed(-2);
        assertEquals(middle + 5, game.rocket.y);

        game.keyPressed(-5);
        assertTrue(game.rocketLaunched);
        frames(game, 1);
        // The rocket moves from x 0 to 20 in its first frame, and aiming does nothing while it
        // flies.
        assertEquals(20, game.rocket.x);
        game.keyPressed(-1);
        assertEquals(middle + 5, game.rocket.y);
        // Eight frames in all end the flight; the rocket returns to x 0 and to the middle, not to
        // its aimed height.
        frames(game, 7);
        assertFalse(game.rocketLaunched);
        assertEquals(0, game.rocket.x);
        assertEquals(middle, game.rocket.y);
    }

    @Test
    public void aHitScoresByTheObstaclesKind() throws Exception {
        RocketGameCanvas game = stoppedGame();
        // By state: 0 scores 50, 1 scores 25, 4 scores 5 and adds one energy (4 to 5), and 5
        // scores 100 and takes energy from 4 to 9.
        int[] states = {0, 1, 4, 5};
        int[] points = {50, 25, 5, 100};
        int[] energy = {4, 4, 5, 9};
        for (int i = 0; i < states.length; i++) {
            game.energy = 4;
            int score = game.score;
            obstacleInPath(game, states[i]);
            frames(game, 6);
            assertEquals(points[i], game.score - score);
            assertEquals(energy[i], game.energy);
            // A hit obstacle is put back at y -11.
            assertEquals(-11, game.obstacles[0].posY);
            // Two more frames complete the eight-frame flight, so the next round launches a fresh
            // rocket.
            frames(game, 2);
        }
    }

    @Test
    public void aSevenStarClearsTheOtherObstaclesAndTheirBombs() throws Exception {
        RocketGameCanvas game = stoppedGame();
        // Obstacle 1 gets a falling bomb and is then moved back into view at y 300 after
        // obstacleInPath moved it away.
        game.obstacles[1].isFallingA = true;
        game.obstacles[1].fallXA = 100;
        obstacleInPath(game, 5);
        game.obstacles[1].posY = 300;
        frames(game, 6);
        assertEquals(-11, game.obstacles[1].posY);
        assertEquals(-11, game.obstacles[2].posY);
        assertFalse(game.obstacles[1].isFallingA);
    }

    @Test
    public void aGiftAddsOneEnergyUpToTen() throws Exception {
        RocketGameCanvas game = stoppedGame();
        game.energy = 10;
        obstacleInPath(game, 4);
        frames(game, 6);
        // A gift at full energy leaves energy at the cap of 10.
        assertEquals(10, game.energy);
    }

    @Test
    public void bombsThatReachTheLeftEdgeCostScoreAndEnergy() throws Exception {
        RocketGameCanvas game = stoppedGame();
        game.score = 200;
        Obstacle obstacle = game.obstacles[0];
        obstacle.isFallingA = true;
        // A bomb at x 2 reaches the left edge within two frames; bomb A costs 10 score (200 to
        // 190) and leaves energy at 8.
        obstacle.fallXA = 2;
        obstacle.fallYA = 60;
        frames(game, 2);
        assertFalse(obstacle.isFallingA);
        assertEquals(190, game.score);
        assertEquals(8, game.energy);

        obstacle.isFallingB = true;
        obstacle.fallXB = 2;
        obstacle.fallYB = 60;
        // Bomb B costs 100 score and 5 energy: 190 to 90 and 8 to 3.
        frames(game, 2);
        assertEquals(90, game.score);
        assertEquals(3, game.energy);

        obstacle.isFallingB = true;
        obstacle.fallXB = 2;
        // A second bomb B at 90 would give -10 but stops at 0.
        frames(game, 2);
        assertEquals("score is floored at 0", 0, game.score);
    }

    @Test
    public void losingAllEnergyCostsTheOnlyLifeAndEndsTheGame() throws Exception {
        RocketGameCanvas game = stoppedGame();
        assertEquals(1, game.lives);
        // With the single starting life, one frame at zero energy ends the game.
        game.energy = 0;
        frames(game, 1);
        assertEquals(0, game.lives);
        assertTrue(game.gameEnded);
    }

    @Test
    public void pastOneThousandPointsLevelTwoBeginsWithItsSplash() throws Exception {
        RocketGameCanvas game = stoppedGame();
        // as twenty seconds into the game
        game.lastTickTime -= 20000;
        game.phaseStartTime -= 20000;
        // 990 plus 50 for a state 0 hit gives 1040, past 1000.
        game.score = 990;
        obstacleInPath(game, 0);
        frames(game, 6);
        assertEquals(1040, game.score);
        // The frame after the hit starts the level two splash: obstacles are nulled while level
        // stays 1.
        frames(game, 1);
        assertNull("the splash clears the obstacles", game.obstacles[0]);
        assertEquals(1, game.level);
        frames(game, 1);
        assertEquals("the splash stays for its ten seconds", 1, game.level);

        // Moving the phase start back just over ten seconds (10001 ms) ends the splash on the next
        // frame: level 2 begins with two lives and new obstacles.
        game.phaseStartTime -= 10001;
        frames(game, 1);
        assertEquals(2, game.level);
        assertEquals(2, game.lives);
        assertNotNull(game.obstacles[0]);

        // At level two, zero energy costs one life and refills energy to 10 instead of ending the
        // game.
        game.energy = 0;
        frames(game, 1);
        assertEquals("losing all energy costs a life", 1, game.lives);
        assertEquals(10, game.energy);
        assertFalse(game.gameEnded);
    }

    @Test
    public void pauseMenuSelectsBackResumesAndExits() throws Exception {
        RocketGameCanvas game = stoppedGame();
        game.keyPressed(-7);
        assertTrue(game.paused && game.pauseMenuOpen);
        // In the pause menu each left moves to back, resume, exit and then stays at exit.
        String[] left = {"back", "resume", "exit", "exit"};
        for (int i = 0; i < left.length; i++) {
            game.keyPressed(-3);
            assertEquals(left[i], game.selectedOption);
        }
        // One right from exit reaches resume; selecting it closes the menu and resets the
        // selection to select.
        game.keyPressed(-4);
        game.keyPressed(-5);
        assertFalse(game.paused || game.pauseMenuOpen);
        assertEquals("select", game.selectedOption);

        // Select right after opening the menu also resumes.
        game.keyPressed(-7);
        game.keyPressed(-5);
        assertFalse(game.paused || game.pauseMenuOpen);

        // A second right soft key closes the pause menu as well.
        game.keyPressed(-7);
        game.keyPressed(-7);
        assertFalse(game.paused || game.pauseMenuOpen);

        // One left to back, then select, ends the game on the next frame.
        game.keyPressed(-7);
        game.keyPressed(-3);
        game.keyPressed(-5);
        frames(game, 1);
        assertTrue(game.gameEnded);
    }

    /** Starts a game, ends it from the pause menu and waits for its end screen. */
    private static RocketGameCanvas endedGame() throws Exception {
        RocketGameCanvas game = game();
        game.keyPressed(-7);
        game.keyPressed(-3);
        game.keyPressed(-5);
        assertTrue(ends(game));
        return game;
    }

    /** Waits for the game's own thread to draw its end screen. */
    static boolean ends(RocketGameCanvas game) throws InterruptedException {
        // Polls up to 50 times at 100 ms, five seconds at most, since the game's own thread sets
        // gameEnded.
        for (int i = 0; i < 50 && !game.gameEnded; i++) {
            Thread.sleep(100);
        }
        return game.gameEnded;
    }

    @Test
    public void endScreenRestartsBacksAndExits() throws Exception {
        RocketGameCanvas game = endedGame();
        // On the end screen, select on the default entry goes to the start menu.
        game.keyPressed(-5);
        Phone.current(StartMenuCanvas.class);

        game = endedGame();
        // One left moves the end menu to 32, which returns home and clears rocketImage.
        game.keyPressed(-3);
        assertEquals(32, game.menuSelection);
        game.keyPressed(-5);
        Phone.current(HomeCanvas.class);
        assertNull(game.rocketImage);

        game = endedGame();
        // Three lefts land on 52, which exits the MIDlet.
        game.keyPressed(-3);
        game.keyPressed(-3);
        game.keyPressed(-3);
        assertEquals(52, game.menuSelection);
        game.keyPressed(-5);
        assertTrue(Phone.destroyed());
    }
}
