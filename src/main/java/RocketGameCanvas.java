/*
 * A full-screen game canvas in which a rocket is launched sideways to collect falling items and
 * avoid bombs. The canvas is its own Runnable: showNotify starts a thread whose run loop calls
 * repaint and serviceRepaints every 300 ms, and paint() both advances the game and draws it, so
 * one paint is one game tick. paint() picks one branch per frame: the level 2 or level 3 splash,
 * normal play (background, energy bar, score and life panels, rocket movement, power-up timers and
 * collision tests against obstacles and their falling bombs), the end screen, or the pause
 * overlay. keyPressed only changes shared fields such as rocketLaunched, paused, pauseMenuOpen,
 * selectedOption, cursorX and menuSelection, and the next paint acts on them. The run loop stops
 * when hideNotify or releaseResources clears gameThread, or when quitRequested or exitRequested is
 * set.
 */
import com.nokia.mid.sound.Sound;
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Passes itself to the Obstacle, Sprite and HighScoreForm constructors, and keeps all of its state
 * in public fields.
 */
public final class RocketGameCanvas extends FullCanvas implements Runnable {

    public MyMidlet midlet;
    public HighScoreForm highScoreForm;

    /**
     * Off-screen 320x240 end-screen image, created on first use and then drawn rotated by 270
     * degrees.
     */
    public Image bufferImage;
    /**
     * Result of highScoreForm.isHighScore() when the game ends with a positive score; together
     * with exitEnabled it picks the high score form over the end menu.
     */
    public boolean endRequested = false;
    /**
     * Y position of the end-menu pointer, and also the key that picks the action: 12, 32 and 52
     * line up with the rows drawn at 10, 30 and 50 (Restart Game, Back, Exit). The arrow keys step
     * it by 20 within 12..52.
     */
    public int menuSelection;
    /**
     * Set when the end menu is drawn; from then on the fire and arrow keys drive menuSelection
     * instead of the rocket and pause menu.
     */
    public boolean gameEnded;

    /**
     * Each splash branch in paint() runs only while its flag is false, and it sets the flag once
     * the new level starts, so each splash appears at most once.
     */
    public boolean level2Shown = false;
    public boolean level3Shown = false;
    /**
     * Power-up timers count painted frames in which the launched rocket is on screen, not
     * milliseconds.
     */
    public boolean threeWayActive = false;
    public boolean fastActive = false;
    public boolean doubleRocketActive = false;
    public int fastTimer = 20;
    public int threeWayTimer = 15;
    public int doubleRocketTimer = 20;

    public int level = 1;
    /**
     * Number of obstacles that paint() draws and tests; it is set to 3 to match the obstacles
     * array.
     */
    public int obstacleCount;
    /**
     * Set true in initialize; the end branch shows the high score form only when this and
     * endRequested are both true.
     */
    public boolean exitEnabled = false;

    public Sprite rocket;
    public Image rocketImage;
    public Image homeSideImage;
    public Image diyaImage;
    public Image transparentImage;
    public Image goldCoinImage;
    public Image silverCoinImage;
    public Image bigBombImage;
    public Image smallBombImage;
    public Image giftImage;
    public Image sevenStarImage;
    public Image digit0Image;
    public Image digit1Image;
    public Image digit2Image;
    public Image digit5Image;

    public Image fireImage;
    public Image brickImage;
    public Image homeImage1;
    public Image homeImage2;
    public Image smallStarImage;
    public Image largeStarImage;
    public Image cloudImage;
    public Image starImage;
    public Image rocketFireImage1;
    public Image rocketFireImage2;
    public Image pointerImage2;
    public Image pointerImage;
    public Image selectTextImage;
    public Image backTextImage;
    public Image resumeTextImage;
    public Image exitTextImage;
    public Image pausedImage;
    public Image rwayImage1;
    public Image rwayImage;
    public Image moneyImage;
    public Image fastImage;
    public Image doubleRocketImage;
    public boolean pauseMenuOpen;
    public Image level2Image;
    public Image level3Image;

    public boolean quitRequested = false;
    public boolean exitRequested = false;
    public Thread gameThread;
    public Display display;
    public DirectGraphics directGraphics;
    public String selectedOption;
    /**
     * Bottom-bar label positions. The labels sit 15 px apart leftwards from selectX, and the left
     * and right keys move the pointer by comparing cursorX against these exact values.
     */
    public int selectX, selectY;
    public int backX, backY;
    public int resumeBaseX, resumeBaseY;
    public int resumeX, resumeY;
    public int exitX, exitY;
    public int cursorX, cursorY;
    /**
     * Loop variable of the brick column drawn along the left wall each frame.
     */
    public int brickY;
    /**
     * Energy units from 0 to 10; the bar draws 7 px per unit, so a full bar is 70 px.
     */
    public int energy;
    public int lives;
    /**
     * Scratch values for the current collision test, recomputed for each obstacle before they are
     * compared.
     */
    public int obstacleHeight;
    public int obstacleBottom;
    public long lastTickTime = System.currentTimeMillis();    // Time of the last level-screen tick.
    public long phaseStartTime = System.currentTimeMillis(); // Time when the current phase started.

    /**
     * Tone built from the bundled collision resource; it stays null when the midlet has sound
     * turned off.
     */
    public Sound collisionSound;
    public InputStream soundStream;
    public byte[] soundData;
    public boolean soundEnabled;

    /**
     * Entries are set to null during a level splash and rebuilt before normal play resumes.
     */
    public Obstacle[] obstacles = new Obstacle[3];  // Array of three Obstacle objects
    /**
     * While false, the up and down keys move the rocket; the fire key sets it, and paint() clears
     * it once rocket.x reaches 155.
     */
    public boolean rocketLaunched;
    /**
     * Shared loop counter for the three collision loops in paint().
     */
    public int obstacleIndex;
    public int upShotBottom;
    public int downShotBottom;
    public int rocketBottom;
    public int score;

    /**
     * Small off-screen panels for the score and life text. Each is created once, repainted every
     * frame, and drawn rotated by 270 degrees so the text runs along the left wall.
     */
    public Image scoreBuffer;
    public Image lifeBuffer;
    public boolean paused;
    /**
     * score is zeroed here before initialize, which uses getWidth and getHeight to place the menu
     * labels, obstacles and rocket.
     */
    public RocketGameCanvas(MyMidlet midlet, Display display) {
        this.midlet = midlet;
        this.display = display;
        score = 0;
        initialize();
    }

    /**
     * hideNotify clears gameThread, so after a hide this builds a fresh Thread before starting it;
     * paused is cleared so the next paint resumes play.
     */
    public final void showNotify() {
        if (gameThread == null) {
            gameThread = new Thread(this);
        }
        gameThread.start();
        paused = false;
    }

    /**
     * Clearing gameThread ends the run loop on its next check, because run compares gameThread
     * with the thread running it.
     */
    public final void hideNotify() {
        if (gameThread != null) {
            gameThread = null;
        }
        paused = true;
    }
    /**
     * Each pass paints one frame, which is also one game step, then sleeps 300 ms; an interrupted
     * sleep is ignored and the loop goes on.
     */
    public final void run() {
        Thread currentThread = Thread.currentThread();
        while (gameThread == currentThread && !exitRequested && !quitRequested) {
            refreshDisplay();
            try {
                Thread.sleep(300);
            } catch (Exception e) { }
        }
        // Only exitRequested leads to the midlet's end ad. A stop caused by quitRequested or by
        // clearing gameThread returns quietly.
        if (exitRequested) {
            midlet.showEndAd();
        }
    }
    /**
     * Images must be loaded before the Sprite is built at the end, because the rocket is given
     * rocketFireImage1, rocketFireImage2 and rwayImage1.
     */
    private void initialize() {
        loadImages();

        brickY = 0;
        level = 1;
        // The game starts with a full 10 energy units and one life; the level transitions in
        // paint() later set 2 and then 3 lives.
        energy = 10;
        if (level == 1) {
            lives = 1;
        } else if (level == 2) {
            lives = 2;
        }
        obstacleCount = 3;
        endRequested = false;
        // 12 puts the end-menu pointer on its first row, Restart Game.
        menuSelection = 12;
        gameEnded = false;
        exitEnabled = true;
        rocketLaunched = false;
        pauseMenuOpen = false;
        quitRequested = false;
        exitRequested = false;
        level2Shown = false;
        level3Shown = false;
        threeWayActive = false;
        fastActive = false;
        doubleRocketActive = false;
        doubleRocketTimer = 20;
        fastTimer = 20;
        threeWayTimer = 15;

        // With a 176 px wide canvas, for example, select sits at x 161, back at 146, resume at 131
        // and exit at 116.
        selectX = getWidth() - 15;
        selectY = 270;

        backX = selectX - 15;
        backY = 270;

        resumeBaseX = backX - 15;
        resumeBaseY = 270;
        resumeX = resumeBaseX;
        resumeY = resumeBaseY;

        exitX = resumeBaseX - 15;
        exitY = 270;

        cursorX = selectX;
        // The pointer starts 10 px above the label row at y 270, on the select label.
        cursorY = 260;
        selectedOption = "select";

        // The second argument is getHeight() plus 0, 50 and 100; both level transitions in paint()
        // rebuild the obstacles with the same values.
        obstacles[0] = new Obstacle(150, getHeight(), this);
        obstacles[1] = new Obstacle(115, getHeight() + 50, this);
        obstacles[2] = new Obstacle(150, getHeight() + 100, this);
       
            
             // A new HighScoreForm is made for every game; paint() asks it whether the final score
             // qualifies and shows it.
             highScoreForm = new HighScoreForm(display,this, midlet);
        
        // The rocket starts at the left edge, halfway down the canvas.
        rocket = new Sprite(0, getHeight() / 2, rocketFireImage1, rocketFireImage2, rwayImage1, this);
    }

    /**
     * Sound is set up only when the midlet has it on. The midlet's own sound is stopped for the
     * game, and releaseResources starts it again.
     */
    private void loadImages() {
        try {
            soundEnabled = false;
            if (this.midlet.soundEnabled) {
                soundEnabled = true;
                this.midlet.stop_snd();

                if (collisionSound == null) {
                    // The tone is read into a fixed 24-byte buffer through MyMidlet.readFully and
                    // then wrapped as a FORMAT_TONE Sound; it is built only once per canvas.
                    soundData = new byte[24];
                    soundStream = getClass().getResourceAsStream("/sound/collision.ott");
                    MyMidlet.readFully(soundStream, soundData);
                    soundStream.close();
                    collisionSound = new Sound(soundData, Sound.FORMAT_TONE);
                }
            }
            rocketImage = Image.createImage("/Image/game/rocket.png");
            smallStarImage = Image.createImage("/Image/game/small_star.png");
            largeStarImage = Image.createImage("/Image/game/large_star.png");
            cloudImage = Image.createImage("/Image/game/tran_cloud.png");
            homeImage1 = Image.createImage("/Image/game/bhome1.png");
            homeImage2 = Image.createImage("/Image/game/bhome2.png");
            homeSideImage = Image.createImage("/Image/game/home_side.png");
            brickImage = Image.createImage("/Image/game/brick.png");
            starImage = Image.createImage("/Image/game/star.png");
            diyaImage = Image.createImage("/Image/game/diya.png");
            transparentImage = Image.createImage("/Image/game/tran.png");
            goldCoinImage = Image.createImage("/Image/game/gold_coin.png");
            silverCoinImage = Image.createImage("/Image/game/silver_coin.png");
            bigBombImage = Image.createImage("/Image/game/big_bomb.png");
            smallBombImage = Image.createImage("/Image/game/small_bomb.png");
            giftImage = Image.createImage("/Image/game/gift.png");
            sevenStarImage = Image.createImage("/Image/game/seven_star.png");
            digit0Image = Image.createImage("/Image/game/0.png");
            digit1Image = Image.createImage("/Image/game/1.png");
            digit2Image = Image.createImage("/Image/game/2.png");
            digit5Image = Image.createImage("/Image/game/5.png");
            fireImage = Image.createImage("/Image/game/fire1.png");
            rocketFireImage1 = Image.createImage("/Image/game/rfire1.png");
            rocketFireImage2 = Image.createImage("/Image/game/rfire2.png");
            moneyImage = Image.createImage("/Image/game/money.png");
            rwayImage1 = Image.createImage("/Image/game/rway1.png");
            rwayImage = Image.createImage("/Image/game/rway.png");
            pointerImage2 = Image.createImage("/Image/MENU/pointer2.png");
            pointerImage = Image.createImage("/Image/MENU/pointer.png");
            selectTextImage = Image.createImage("/Image/MENU/select_text.png");
            backTextImage = Image.createImage("/Image/MENU/back_text.png");
            resumeTextImage = Image.createImage("/Image/firstcanvas/resume.png");
            Image.createImage("/Image/MENU/pause_text.png");
            exitTextImage = Image.createImage("/Image/MENU/exit_text.png");
            pausedImage = Image.createImage("/Image/game/paused.png");
            level2Image = Image.createImage("/Image/game/level_2.png");
            level3Image = Image.createImage("/Image/game/level_3.png");
            fastImage = Image.createImage("/Image/game/fast.png");
            doubleRocketImage = Image.createImage("/Image/game/double_rocket.png");

        } catch (Exception e) {
            System.out.println("Images not loaded");
        }
    }

    /**
     * Clearing gameThread stops the run loop. The images are released, and the midlet's sound is
     * restarted if the player has it on, undoing the stop_snd in loadImages.
     */
    public final void releaseResources() {
        if (gameThread != null) {
            gameThread = null;
        }
        rocketImage = null;
        smallStarImage = null;
        largeStarImage = null;
        cloudImage = null;
        homeImage1 = null;
        homeImage2 = null;
        homeSideImage = null;
        brickImage = null;
        starImage = null;
        diyaImage = null;
        transparentImage = null;
        goldCoinImage = null;
        silverCoinImage = null;
        bigBombImage = null;
        smallBombImage = null;
        giftImage = null;
        sevenStarImage = null;
        digit0Image = null;
        digit1Image = null;
        digit2Image = null;
        digit5Image = null;
        fireImage = null;
        rocketFireImage1 = null;
        rocketFireImage2 = null;
        moneyImage = null;
        rwayImage1 = null;
        rwayImage = null;
        pointerImage2 = null;
        pointerImage = null;
        selectTextImage = null;
        backTextImage = null;
        resumeTextImage = null;
        exitTextImage = null;
      
        pausedImage = null;
        fastImage = null;
        try {
            if (collisionSound != null) {
                collisionSound = null;
            }
        } catch (Exception e) { }
        if (this.midlet.soundEnabled) {
            this.midlet.play_snd();
        }
    }

    /**
     * Runs once per frame. In normal play it also moves the rocket, ticks the power-ups, scores
     * collisions and changes energy and lives, so state changes only as fast as the run loop
     * repaints.
     */
    public final void paint(Graphics g) {
        int i;
        int j;
        int k;
        directGraphics = DirectUtils.getDirectGraphics(g);
        // Level 2 splash runs while the score is in (1000, 2000] and it has not been shown yet.
        // The screen stays black with the level image until lastTickTime passes phaseStartTime +
        // 10000 ms; phaseStartTime is set on the splash's first frame, which clears the obstacles.
        if (score > 1000 && score <= 2000 && !level2Shown) {  //  Level 2 Logic
            // lastTickTime is updated only inside this block, so the exit test below sees the time
            // of the frame just drawn.
            if (lastTickTime <= phaseStartTime + 10000) {
                lastTickTime = System.currentTimeMillis();
                g.setColor(0, 0, 0);
                g.fillRect(0, 0, getWidth(), getHeight());
                g.setColor(255, 0, 0);
                if (obstacles[0] != null) {  //Cleanup Obstacles
                    obstacles[0] = null;
                    phaseStartTime = lastTickTime;
                }
                if (obstacles[1] != null) {
                    obstacles[1] = null;
                }
                if (obstacles[2] != null) {
                    obstacles[2] = null;
                }
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                g.drawImage(level2Image, 60, 60, Graphics.TOP | Graphics.LEFT);
            }
            // Checked in the same frame, so the first frame more than 10000 ms after
            // phaseStartTime draws the splash and also restores play; for example, the splash
            // starts after a collision lifts the score from 990 to 1040.
            if (lastTickTime > phaseStartTime + 10000) {  // after 10 sec
                rocketLaunched = false;  //Resets the rocket state
                rocket.x = 0;  //Move rocket back to launch position
                rocket.y = getHeight() / 2;
                // Level 2 always starts with 2 lives and full energy, whatever was left from level
                // 1.
                lives = 2;
                level = 2;
                energy = 10;
                level2Shown = true;
                // Restarts the phase clock; the level 3 splash sets it again on its first frame.
                phaseStartTime = lastTickTime;
                obstacles[0] = new Obstacle(150, getHeight(), this);
                obstacles[1] = new Obstacle(115, getHeight() + 50, this);
                obstacles[2] = new Obstacle(150, getHeight() + 100, this);
                // Returning here leaves the new obstacles to be drawn and tested from the next
                // frame on.
                return;
            }
        } else if (score > 2000 && score < 3000 && !level3Shown) {
            // Level 3 splash uses a 50000 ms limit, measured from phaseStartTime as set on its
            // first frame.
            if (lastTickTime <= phaseStartTime + 50000) { //Timer logic works like level2
                lastTickTime = System.currentTimeMillis();
                g.setColor(0, 0, 0);
                g.fillRect(0, 0, getWidth(), getHeight());
                g.setColor(255, 0, 0);
                if (obstacles[0] != null) {
                    obstacles[0] = null;
                    phaseStartTime = lastTickTime;
                }
                if (obstacles[1] != null) {
                    obstacles[1] = null;
                }
                if (obstacles[2] != null) {
                    obstacles[2] = null;
                }
                g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                g.drawImage(level3Image, 60, 60, Graphics.TOP | Graphics.LEFT);
            }
            if (lastTickTime > phaseStartTime + 50000) {
                rocketLaunched = false;
                rocket.x = 0;
                rocket.y = getHeight() / 2;
                // Level 3 always starts with 3 lives and full energy.
                lives = 3;
                level = 3;
                energy = 10;
                level3Shown = true;
                obstacles[0] = new Obstacle(150, getHeight(), this);
                obstacles[1] = new Obstacle(115, getHeight() + 50, this);
                obstacles[2] = new Obstacle(150, getHeight() + 100, this);
                return;
            }
        } else {
            // When paused, none of the play or end-screen logic runs and control drops to the
            // pause overlay at the bottom.
            if (!paused) {
                // An empty energy bar costs one life and refills the bar, e.g. energy 0 with 2
                // lives becomes 10 energy with 1 life; with 1 life left, lives drops to 0 and the
                // end branch below takes over.
                if (energy <= 0) {
                    if (lives > 0) {
                        lives--;
                        energy = 10;
                    }
                }
                // Play goes on only while energy and lives remain and the score is at most 3000;
                // otherwise the end branch runs. A score over 3000 counts as a win.
                if (energy > 0 && lives > 0 && score <= 3000) {   //Main Gameplay Branch
                    g.setColor(0);
                    g.fillRect(0, 0, getWidth(), getHeight());

                    //Background Stars
                    int[] starPattern = {30, 50, 100};

                    // Starting at 30 means the first column switches to 50, so the columns repeat
                    // row spacings of 50, 100 and 30, 30 px apart. Only the 30-spaced columns,
                    // where 30 % 3 == 0, are shifted 5 px right.
                    int currentPattern = 30;

                    for (j = 0; j <= getWidth(); j += 30) {
                        switch (currentPattern) {
                            case 30:
                                currentPattern = starPattern[1];
                                break;
                            case 50:
                                currentPattern = starPattern[2];
                                break;
                            case 100:
                                currentPattern = starPattern[0];
                                break;
                        }
                        i = currentPattern;
                        while (i <= getHeight()) {
                            if (currentPattern % 3 == 0) {
                                g.drawImage(smallStarImage, j + 5, i, Graphics.TOP | Graphics.LEFT);
                            } else {
                                g.drawImage(smallStarImage, j, i, Graphics.TOP | Graphics.LEFT);
                            }
                            i = i + currentPattern;
                        }
                    }

                    //Background large stars
                    int largeStarSpacing = 40;

                    for (k = 0; k <= getWidth();) {

                        int offsetX = 0;
                        boolean skipColumn = true;

                        // Every case sets skipColumn false, so the loop below always runs. Row
                        // spacing cycles 60, 100, 40, with columns 40 px apart.
                        switch (largeStarSpacing) {
                            case 40:
                                largeStarSpacing = 60;
                                offsetX = 0;
                                skipColumn = false;
                                break;
                            case 60:
                                largeStarSpacing = 100;
                                offsetX = 20;
                                skipColumn = false;
                                break;
                            case 100:
                                largeStarSpacing = 40;
                                offsetX = 0;
                                skipColumn = false;
                                break;
                        }

                        i = offsetX;
                        while (skipColumn == false && i <= getHeight()) {
                            // After the switch the spacing is 60, 100 or 40; only 60 is divisible
                            // by 3, so those columns shift 5 px right and the others 5 px left.
                            if (largeStarSpacing % 3 == 0) {
                                g.drawImage(largeStarImage, k + 5, i, Graphics.TOP | Graphics.LEFT);
                            } else {
                                g.drawImage(largeStarImage, k - 5, i, Graphics.TOP | Graphics.LEFT);
                            }
                            i += largeStarSpacing;
                        }
                        k += 40;
                    }

                    // The bottom menu strip is drawn before the scenery, so any later image that
                    // overlaps it is painted on top.
                    drawMenuItems(g);
                    g.drawImage(cloudImage, 80, 40, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(cloudImage, 110, 130, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(homeImage1, 0, 0, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(homeImage2, 0, this.getHeight() - homeImage2.getHeight(), Graphics.TOP | Graphics.LEFT);
                    g.drawImage(homeSideImage, 0, 0, Graphics.TOP | Graphics.LEFT);

                    // The same side image is flipped vertically and placed at the bottom,
                    // mirroring the top corner.
                    directGraphics.drawImage(homeSideImage, 0, this.getHeight() - homeSideImage.getHeight(), Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_VERTICAL);
                    g.setColor(204, 204, 204);
                    // Grey wall strip 17 px wide, from below the side image down to y 280; bricks
                    // are tiled over it next.
                    g.fillRect(0, homeSideImage.getHeight(), 17, 280);
                    for (brickY = homeSideImage.getHeight() + 5; brickY <= 280; this.brickY += brickImage.getHeight()) {
                        g.drawImage(brickImage, 0, brickY, Graphics.TOP | Graphics.LEFT);
                    }

                    g.drawImage(diyaImage, homeSideImage.getHeight(), 17, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(diyaImage, homeSideImage.getHeight(), 27, Graphics.TOP | Graphics.LEFT);
                    directGraphics.drawImage(diyaImage, homeSideImage.getHeight(), 280, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_VERTICAL);
                    directGraphics.drawImage(diyaImage, homeSideImage.getHeight(), 270, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_VERTICAL);
                    g.setColor(255, 0, 0);
                    // The outline is 70 px wide, and the fill is energy * 7 px, e.g. 6 units fill
                    // 42 px. Anything above 10 units fills the whole outline.
                    g.drawRect(60, this.getHeight() - 5, 70, 5);
                    if (energy <= 10) {
                        g.fillRect(60, this.getHeight() - 5, energy * 7, 5);
                    } else if (energy > 10) {
                        g.fillRect(60, this.getHeight() - 5, 70, 5);
                    }
                    // Negative scores are shown and kept as 0.
                    if (score < 0) {
                        score = 0;
                    }

                    //Score patch
                    if (scoreBuffer == null) {
                        scoreBuffer = Image.createImage(80, 15);
                    }
                    Graphics scoreGraphics = scoreBuffer.getGraphics();
                    scoreGraphics.setColor(204, 204, 204);
                    scoreGraphics.fillRect(0, 0, 80, 15);
                    scoreGraphics.setColor(0, 0, 255);
                    scoreGraphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    scoreGraphics.drawString("Score " + score, 0, 0, Graphics.TOP | Graphics.LEFT);

                    // 270 is the DirectGraphics rotation, so the 80x15 panel appears turned on its
                    // side near the top-left.
                    directGraphics.drawImage(scoreBuffer, 5, 20, Graphics.TOP | Graphics.LEFT, 270);

                    //lifepatch
                    if (lifeBuffer == null) {
                        lifeBuffer = Image.createImage(35, 15);
                    }
                    Graphics lifeGraphics = lifeBuffer.getGraphics();
                    lifeGraphics.setColor(204, 204, 204);
                    lifeGraphics.fillRect(0, 0, 40, 15);

                    lifeGraphics.setColor(0, 0, 255);
                    lifeGraphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    lifeGraphics.drawString("Life " + lives, 0, 0, Graphics.TOP | Graphics.LEFT);
                    directGraphics.drawImage(lifeBuffer, 5, 240, Graphics.TOP | Graphics.LEFT, 270);

                    // Movement happens only after launch, and only while the rocket is within the
                    // canvas width.
                    if (rocketLaunched) {
                        if (rocket.x <= getWidth()) {
                            // The fast power-up uses advanceFast for 20 frames; the flag is
                            // cleared in the frame where fastTimer reaches 0.
                            if (fastActive) {
                                if (fastTimer > 0) {
                                    rocket.advanceFast();
                                    fastTimer--;
                                }
                                if (fastTimer == 0) {
                                    fastActive = false;
                                }
                            } else if (!fastActive) {
                                rocket.advance();
                            }

                            // Unlike fast, this flag is cleared only in the frame after the timer
                            // reaches 0, so 15 stays active for 16 frames.
                            if (threeWayActive) {
                                if (threeWayTimer > 0) {
                                    threeWayTimer--;
                                } else if (threeWayTimer <= 0) {
                                    threeWayActive = false;
                                }
                            }

                            if (doubleRocketActive) {
                                if (doubleRocketTimer > 0) {
                                    doubleRocketTimer--;
                                } else if (doubleRocketTimer <= 0) {
                                    doubleRocketActive = false;
                                }
                            }

                            rocket.draw(rocketImage, g, rocketLaunched, threeWayActive, directGraphics, doubleRocketActive);
                        }
                        // 155 is a fixed x limit, apart from the canvas width; passing it returns
                        // the rocket to its launch spot and unlaunches it.
                        if (rocket.x >= 155) {
                            rocketLaunched = false;
                            rocket.x = 0;
                            rocket.y = getHeight() / 2;
                        }
                    } else {
                        // An unlaunched rocket is drawn where it stands, so it can be moved up and
                        // down before firing.
                        rocket.draw(rocketImage, g, rocketLaunched, threeWayActive, directGraphics, doubleRocketActive);
                    }
                    //Draw every obstacle
                    for (int i1 = 0; i1 < obstacleCount; i1++) {
                        obstacles[i1].draw(transparentImage, goldCoinImage, silverCoinImage, smallBombImage, bigBombImage, giftImage, sevenStarImage, fireImage, moneyImage, rwayImage, fastImage, doubleRocketImage, g);
                    }
                    /**
                     * The loop checks whether:
                     * 1.The rocket overlaps an obstacle horizontally, AND
                     * 2.Vertically, the rocket's top/bottom falls within the
                     * obstacle's top/bottom; then the obstacle's effect is applied
                     */
                    for (obstacleIndex = 0; obstacleIndex < obstacleCount; obstacleIndex++) {
                        // Horizontal test: the rocket's right edge (position plus image width)
                        // must fall inside [posX, posX + sprite width]; any of the three rocket
                        // positions (x, shotX, secondRocketX) can match.
                        if ((rocket.x + rocket.imageWidth() >= obstacles[obstacleIndex].posX && rocket.x + rocket.imageWidth() <= obstacles[obstacleIndex].posX + obstacles[obstacleIndex].getSpriteWidth())
                                || (rocket.shotX + rocket.imageWidth() >= obstacles[obstacleIndex].posX && rocket.shotX + rocket.imageWidth() <= obstacles[obstacleIndex].posX + obstacles[obstacleIndex].getSpriteWidth())
                                || (rocket.secondRocketX + rocket.imageWidth() >= obstacles[obstacleIndex].posX && rocket.secondRocketX + rocket.imageWidth() <= obstacles[obstacleIndex].posX + obstacles[obstacleIndex].getSpriteWidth())) {

                            // Bottom edges are top plus image height, used to test the main rocket
                            // and its up and down shots.
                            obstacleHeight = obstacles[obstacleIndex].getSpriteHeight();
                            obstacleBottom = obstacles[obstacleIndex].posY + obstacleHeight;  //bottom of the obstacle
                            rocketBottom = rocket.y + rocket.imageHeight();//bottom of the rocket
                            upShotBottom = rocket.upShotY + rocket.imageHeight();
                            downShotBottom = rocket.downShotY + rocket.imageHeight();

                            // Vertically, both the top and the bottom of a shot must lie in [posY,
                            // obstacleBottom]. For example, an obstacle at posY 100, 20 px high,
                            // with an 8 px rocket: y 105 (bottom 113) hits, y 95 misses.
                            if ((rocket.y >= obstacles[obstacleIndex].posY && rocket.y <= obstacleBottom && rocketBottom >= obstacles[obstacleIndex].posY && rocketBottom <= obstacleBottom)
                                    || (rocket.upShotY >= obstacles[obstacleIndex].posY && rocket.upShotY <= obstacleBottom && upShotBottom >= obstacles[obstacleIndex].posY && upShotBottom <= obstacleBottom)
                                    || (rocket.downShotY >= obstacles[obstacleIndex].posY && rocket.downShotY <= obstacleBottom && downShotBottom >= obstacles[obstacleIndex].posY && downShotBottom <= obstacleBottom)) {

                                try {
                                    // When sound is off, collisionSound is null and the resulting
                                    // NullPointerException is swallowed by the empty catch, so
                                    // scoring still happens. A tone already playing is not
                                    // restarted.
                                    if (collisionSound.getState() != Sound.SOUND_PLAYING) {
                                        if (soundEnabled) {
                                            collisionSound.play(1);
                                        }
                                    }
                                } catch (Exception e) { }
                                // Effects by obstacle state: 0 gives 50 points, 1 gives 25, 4
                                // gives 5 plus one energy unit up to 10, 5 clears the others, 6
                                // adds a life, 7 starts fast, 8 starts three-way and 11 starts
                                // double rocket. The digit images show the points awarded, stacked
                                // vertically.
                                if (obstacles[obstacleIndex].state == 0) {
                                    score += 50;
                                    g.drawImage(digit5Image, obstacles[obstacleIndex].posX + 3, obstacles[obstacleIndex].posY + 1, Graphics.TOP | Graphics.LEFT);
                                    g.drawImage(digit0Image, obstacles[obstacleIndex].posX + 3, obstacles[obstacleIndex].posY + 7, Graphics.TOP | Graphics.LEFT);
                                } else if (obstacles[obstacleIndex].state == 1) {
                                    score += 25;
                                    g.drawImage(digit2Image, obstacles[obstacleIndex].posX + 3, obstacles[obstacleIndex].posY + 1, Graphics.TOP | Graphics.LEFT);
                                    g.drawImage(digit5Image, obstacles[obstacleIndex].posX + 3, obstacles[obstacleIndex].posY + 7, Graphics.TOP | Graphics.LEFT);
                                } else if (obstacles[obstacleIndex].state == 2 || obstacles[obstacleIndex].state == 3) {
                                    //States 2 and 3 give no bonus
                                } else if (obstacles[obstacleIndex].state == 4) {
                                    score += 5;
                                    if (energy < 10) {
                                        energy++;
                                    }
                                    g.drawImage(digit1Image, obstacles[obstacleIndex].posX + 3, obstacles[obstacleIndex].posY + 1, Graphics.TOP | Graphics.LEFT);
                                    g.drawImage(digit0Image, obstacles[obstacleIndex].posX + 3, obstacles[obstacleIndex].posY + 7, Graphics.TOP | Graphics.LEFT);
                                } else if (obstacles[obstacleIndex].state == 5) {//clears the other obstacles
                                    // Walks all three slots, skipping the one that was hit. Each
                                    // other obstacle is moved to -11, and any bomb it is dropping
                                    // is cancelled, clearing the static Obstacle.dropInProgress.
                                    for (int k1 = 0; k1 < 3; k1++) {
                                        g.drawImage(starImage, obstacles[obstacleIndex].posX, obstacles[obstacleIndex].posY + 10, Graphics.TOP | Graphics.LEFT);
                                        g.drawImage(starImage, obstacles[obstacleIndex].posX, obstacles[obstacleIndex].posY - 10, Graphics.TOP | Graphics.LEFT);
                                        g.drawImage(starImage, obstacles[obstacleIndex].posX - 10, obstacles[obstacleIndex].posY, Graphics.TOP | Graphics.LEFT);
                                        if (k1 != obstacleIndex) {
                                            g.drawImage(starImage, obstacles[k1].posX, obstacles[k1].posY, Graphics.TOP | Graphics.LEFT);
                                            obstacles[k1].posY = -11;
                                            if (obstacles[k1].isFallingA) {
                                                obstacles[k1].isFallingA = false;
                                                Obstacle.dropInProgress = false;
                                                g.drawImage(starImage, obstacles[k1].fallXA, obstacles[k1].fallYA, Graphics.TOP | Graphics.LEFT);
                                            }
                                            if (obstacles[k1].isFallingB) {
                                                obstacles[k1].isFallingB = false;
                                                Obstacle.dropInProgress = false;
                                                g.drawImage(starImage, obstacles[k1].fallXB, obstacles[k1].fallYB, Graphics.TOP | Graphics.LEFT);
                                            }
                                        }
                                    }
                                    score += 100;
                                    // Adds 5 energy without passing 10, e.g. 3 becomes 8 and 7
                                    // becomes 10.
                                    energy = (energy <= 5) ? energy + 5 : 10;
                                    g.drawImage(digit1Image, obstacles[obstacleIndex].posX + 3, obstacles[obstacleIndex].posY, Graphics.TOP | Graphics.LEFT);
                                    g.drawImage(digit0Image, obstacles[obstacleIndex].posX + 3, obstacles[obstacleIndex].posY + 7, Graphics.TOP | Graphics.LEFT);
                                    g.drawImage(digit0Image, obstacles[obstacleIndex].posX + 3, obstacles[obstacleIndex].posY + 14, Graphics.TOP | Graphics.LEFT);
                                } else if (obstacles[obstacleIndex].state == 6) {// extra life
                                    // An extra life is granted only while lives is below 2.
                                    if (lives < 2) {
                                        lives++;
                                    }
                                } else if (obstacles[obstacleIndex].state == 7) {
                                    fastActive = true;
                                    fastTimer = 20;
                                } else if (obstacles[obstacleIndex].state == 8) {
                                    threeWayTimer = 15;
                                    threeWayActive = true;
                                } else if (obstacles[obstacleIndex].state == 11) {
                                    doubleRocketTimer = 20;
                                    doubleRocketActive = true;
                                }
                                // Every obstacle removed in this method, whatever its state, is
                                // moved to -11.
                                obstacles[obstacleIndex].posY = -11;
                            }
                        }
                    }

                    /**
                     * This code is similar to the first collision loop, but it
                     * handles falling bombs. If the rocket overlaps the bomb
                     * horizontally and vertically, the collision sound plays,
                     * the bomb is cleared and its obstacle is reset.
                     */
                    for (obstacleIndex = 0; obstacleIndex < obstacleCount; obstacleIndex++) {
                        // Bomb A hit test uses the small bomb image size around (fallXA, fallYA) and
                        // only the rocket's main x/y position. The right edge must be inside
                        // horizontally, and the top or the bottom inside vertically.
                        if ((rocket.x + rocket.imageWidth() >= obstacles[obstacleIndex].fallXA && rocket.x + rocket.imageWidth() <= obstacles[obstacleIndex].fallXA + smallBombImage.getWidth())
                                && ((rocket.y >= obstacles[obstacleIndex].fallYA && rocket.y <= obstacles[obstacleIndex].fallYA + smallBombImage.getHeight())
                                || (rocket.y + rocket.imageHeight() >= obstacles[obstacleIndex].fallYA && rocket.y + rocket.imageHeight() <= obstacles[obstacleIndex].fallYA + smallBombImage.getHeight()))) {
                            try {
                                if (collisionSound.getState() != Sound.SOUND_PLAYING) {
                                    if (soundEnabled) {
                                        collisionSound.play(1);
                                    }
                                }
                            } catch (Exception e) { }

                            // fallXA and fallYA are zeroed together with isFallingA so the cleared
                            // bomb leaves no hit box at its old position.
                            obstacles[obstacleIndex].isFallingA = false;
                            obstacles[obstacleIndex].fallXA = 0;
                            obstacles[obstacleIndex].fallYA = 0;
                            // dropInProgress is static on Obstacle, so clearing it here affects
                            // all obstacles.
                            Obstacle.dropInProgress = false;
                            obstacles[obstacleIndex].posY = -11;
                        }
                    }
                    // The same test as the bomb A loop, using fallXB and fallYB and the big bomb
                    // image size.
                    for (obstacleIndex = 0; obstacleIndex < obstacleCount; obstacleIndex++) {
                        if ((rocket.x + rocket.imageWidth() >= obstacles[obstacleIndex].fallXB && rocket.x + rocket.imageWidth() <= obstacles[obstacleIndex].fallXB + bigBombImage.getWidth())
                                && ((rocket.y >= obstacles[obstacleIndex].fallYB && rocket.y <= obstacles[obstacleIndex].fallYB + bigBombImage.getHeight())
                                || (rocket.y + rocket.imageHeight() >= obstacles[obstacleIndex].fallYB && rocket.y + rocket.imageHeight() <= obstacles[obstacleIndex].fallYB + bigBombImage.getHeight()))) {
                            try {
                                if (collisionSound.getState() != Sound.SOUND_PLAYING) {
                                    if (soundEnabled) {
                                        collisionSound.play(1);
                                    }
                                }
                            } catch (Exception e) { }

                            obstacles[obstacleIndex].isFallingB = false;
                            obstacles[obstacleIndex].fallXB = 0;
                            obstacles[obstacleIndex].fallYB = 0;
                            Obstacle.dropInProgress = false;
                            obstacles[obstacleIndex].posY = -11;
                        }
                    }
                    // Ends the frame, so the end and pause branches below never run during play.
                    return;
                }
                // Reached when lives are gone, or when the score is over 3000. Only a positive
                // score is checked against the high score table.
                if (score > 0) {
                    endRequested = highScoreForm.isHighScore();
                } else {
                    endRequested = false;
                }
                if (exitEnabled && endRequested) {
                    // quitRequested stops the run loop after this frame, and the high score form
                    // then takes the screen.
                    quitRequested = true;
                    highScoreForm.show();
                }else{
                // gameEnded switches keyPressed to the end menu. The screen is redrawn each frame,
                // so menuSelection changes show on the next paint.
                gameEnded = true;
                if (bufferImage == null) {
                    bufferImage = Image.createImage(320, 240);
                }
                Graphics bufferGraphics = bufferImage.getGraphics();
                bufferGraphics.setColor(0);
                bufferGraphics.fillRect(0, 0, 320, 240);

                bufferGraphics.setColor(255, 0, 0);
                bufferGraphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                if (score <= 3000) {
                    // Game lost
                    bufferGraphics.setColor(255, 255, 255);
                    bufferGraphics.drawString("Game Over", 100, 120, Graphics.TOP | Graphics.LEFT);
                } else if (score > 3000) {// Game won
                    bufferGraphics.setColor(255, 255, 255);
                    bufferGraphics.drawString("Game WON!", 100, 170, Graphics.TOP | Graphics.LEFT);
                }
                bufferGraphics.setColor(255, 0, 0);
                bufferGraphics.drawString("Your Score is " + score, 100, 200, Graphics.TOP | Graphics.LEFT);
                bufferGraphics.drawString("Restart Game", 210, 10, Graphics.TOP | Graphics.LEFT);
                bufferGraphics.drawString("Back", 210, 30, Graphics.TOP | Graphics.LEFT);
                bufferGraphics.drawString("Exit", 210, 50, Graphics.TOP | Graphics.LEFT);
                // The pointer is drawn at y menuSelection, so 12, 32 and 52 put it 2 px below the
                // top of the Restart Game, Back and Exit rows.
                bufferGraphics.drawImage(pointerImage2, 200, menuSelection, Graphics.TOP | Graphics.LEFT);
                // The 320x240 screen is rotated 270 degrees onto the canvas, matching the rotated
                // score and life panels.
                directGraphics.drawImage(bufferImage, 0, 0, Graphics.TOP | Graphics.LEFT, 270);
                }
                return;
            }

            // Reached only when paused, because both unpaused branches return. Only the paused
            // image and the menu are drawn over what is already on the canvas.
            if (paused) {
                g.setColor(255, 255, 255);
                g.drawImage(pausedImage, 130, 80, Graphics.TOP | Graphics.LEFT);
                g.setColor(243, 226, 200);
                drawMenuItems(g);
            }
            
        }
    }

    /**
     * With the pause menu closed, only the select label is shown on a light strip. With it open, a
     * darker strip 5 px further left and up frames the lighter one, and all four labels and the
     * pointer are drawn.
     */
    private void drawMenuItems(Graphics g) {
        g.setColor(204, 219, 150);
        if (!pauseMenuOpen) {
            g.fillRect(selectX, selectY, getWidth(), getHeight());
            g.drawImage(selectTextImage, selectX, selectY, Graphics.TOP | Graphics.LEFT);
        } else if (pauseMenuOpen) {
            g.setColor(94, 104, 12);
            g.fillRect(exitX - 3 - 5, 255, getWidth(), getHeight());
            g.setColor(204, 219, 150);
            g.fillRect(exitX - 3, 260, getWidth(), getHeight());
            g.drawImage(selectTextImage, selectX, selectY, Graphics.TOP | Graphics.LEFT);
            g.drawImage(backTextImage, backX, backY, Graphics.TOP | Graphics.LEFT);
            g.drawImage(resumeTextImage, resumeX, resumeY, Graphics.TOP | Graphics.LEFT);
            g.drawImage(exitTextImage, exitX, exitY, Graphics.TOP | Graphics.LEFT);
            g.drawImage(pointerImage, cursorX, cursorY, Graphics.TOP | Graphics.LEFT);
        }
    }

    public final void keyPressed(int keyCode) {
        switch(keyCode) {
            // On the end screen the fire key acts on menuSelection: 12 opens a new
            // StartMenuCanvas, 32 quits to a HomeCanvas and 52 asks for exit. Otherwise it
            // launches the rocket.
            case -5:
                if (gameEnded) {
                    switch (menuSelection) {
                        case 12:
                            new StartMenuCanvas(midlet, display);
                            break;
                        case 32:
                            // quitRequested ends the run loop without calling showEndAd.
                            quitRequested = true;
                            new HomeCanvas(midlet, display, null, this);
                            break;
                        case 52:
                            // exitRequested makes run() call midlet.showEndAd once the loop stops.
                            exitRequested = true;
                            break;
                    }
                    break;
                }
                // Set before the pause-menu checks, so pressing fire on the pause menu also
                // launches the rocket.
                rocketLaunched = true;
                
                if(pauseMenuOpen) {
                    if(selectedOption.compareTo("select") == 0) {
                            paused = false;
                            pauseMenuOpen = false;
                    } else if (selectedOption.compareTo ("back") == 0) {
                        // Emptying energy and lives sends the next unpaused frame to the end
                        // branch; exit below does the same.
                        energy = 0;
                        lives = 0;
                         paused = false;
                    }
                    // Resume closes the menu and puts the pointer and selectedOption back on
                    // select, so the next opening starts there.
                    if (selectedOption.compareTo ("resume") == 0) {
                        pauseMenuOpen = false;
                        cursorX = selectX;
                        selectedOption = "select";
                        paused = false;
                        return;
                    } else if (selectedOption.compareTo ("exit") == 0) {
                        energy = 0;
                        lives = 0;
                      
                          paused = false;
                        return;
                    }
                }
                break;

            // Moves the pause pointer leftwards: select, back, resume, exit, stopping at exit. On
            // the end menu it moves down a row, 12 to 32 to 52, and stops at 52.
            case KEY_LEFT_ARROW:
                if(pauseMenuOpen) {
                    if (cursorX == selectX) {
                        cursorX = backX;
                        selectedOption = "back";
                    } else if (cursorX == backX) {
                        cursorX = resumeX;
                        selectedOption = "resume";
                    } else if (cursorX == resumeX) {
                        cursorX = exitX;
                        selectedOption = "exit";
                    }
                }
                if (gameEnded && menuSelection >= 12 && menuSelection < 52) {
                    menuSelection += 20;
                }
                break;

            // The mirror of the left key: the pointer moves from exit back to select, and the
            // end-menu pointer moves up a row, stopping at 12.
            case KEY_RIGHT_ARROW:
                if(pauseMenuOpen) {
                if (cursorX == exitX) {
                    cursorX = resumeX;
                    selectedOption = "resume";
                } else if (cursorX == resumeX) {
                    cursorX = backX;
                    selectedOption = "back";
                } else if (cursorX == backX) {
                    cursorX = selectX;
                    selectedOption = "select";
                }
                 }
                if (gameEnded && menuSelection <= 52 && menuSelection > 12) {
                    menuSelection -= 20;
                }
                break;

            case -1:
                // Only an unlaunched rocket can be aimed. Above 5 px it moves up by 5 through
                // raise; otherwise it snaps to the top edge.
                if (rocketLaunched == false) {
                    if (rocket.y > 5) {
                        rocket.raise(5);
                    } else {
                        rocket.y = 0;
                    }
                }
                break;
            case -2:
                if (rocketLaunched == false) {
                    // Lowers by 5 px through lower, and clamps at 10 px above the bottom.
                    if (rocket.y < getHeight() - 10) {
                        rocket.lower(5);
                    } else {
                        rocket.y = getHeight() - 10;
                    }
                }
                break;
            case -7:
                // Opening the pause menu pauses the game and puts the pointer on select; pressing
                // again closes it and resumes.
                if(!pauseMenuOpen) {
                    paused = true;
                    pauseMenuOpen = true;
                    cursorX = selectX;
                } else {
                    if (pauseMenuOpen) {
                        paused = false;
                        pauseMenuOpen = false;
                        return;
                    }
                }
        }
    }

    public final void keyReleased(int keyCode) { }
    /**
     * Forwarding repeats lets a held key keep moving the rocket or the menu pointers.
     */
    public final void keyRepeated(int i) { keyPressed(i); }
    /**
     * serviceRepaints waits until the queued paint has run, so each pass of run finishes one game
     * step before it sleeps.
     */
    private void refreshDisplay() {
        repaint();
        serviceRepaints();
    }
}
