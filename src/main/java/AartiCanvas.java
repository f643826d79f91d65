/*
 * Draws a full-screen animated scene on a Nokia canvas: a red background with borders, two fixed
 * pictures (lakshmi and ganesh), a column of six offering rows, a tall aarti image scrolled in a
 * narrow column, and an optional looping MIDI track. A thread started in showNotify calls repaint
 * and serviceRepaints every 300 ms. Each paint draws the scene and also moves every active
 * animation by one step, so all motion is counted in frames. Key handlers only change the shared
 * fields, and the next paint reads them. The fire key acts on the soft-key menu item named by
 * menuItem, or starts the offering whose row is selected; the options menu can also run all
 * offerings in sequence by itself.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public final class AartiCanvas extends FullCanvas implements Runnable {

    /**
     * Owning midlet. Its soundEnabled flag decides whether music is set up, and its stop_snd,
     * play_snd and showEndAd methods are called from here.
     */
    public MyMidlet midlet;
    public Display display;
    /**
     * Animation thread. run keeps looping only while this field still refers to the running
     * thread, so setting it to null is how hideNotify and releaseResources stop the loop.
     */
    public Thread th;
    /**
     * Only ever 1 or 2 while paused; paint draws the paused label only on frames where it is 1.
     */
    public int pausedBlink;
    public DirectGraphics directGraphics;
    /**
     * Either flag ends the run loop. quit also makes run call midlet.showEndAd after the loop
     * exits; goBack is set just before a MainMenuCanvas is built.
     */
    public boolean quit, goBack;
    /**
     * Step counter for auto mode, advanced by moveAnimation from 1 up to 120; each range of values
     * belongs to one offering.
     */
    public int auto;
    /**
     * Two laddus start at the platter and slide right. dela counts the extra frames they stay at
     * the end before ladduActive clears.
     */
    public int platterY, platterX, ladduY1, ladduX, ladduY2, dela;
    public boolean ladduActive;
    /**
     * dx1 is the thrown coconut's X, counted down from 70; dela2 counts the frames the broken
     * coconut stays at the end of its flight.
     */
    public int coconutY, coconutX, dx1, dela2;
    public boolean coconutActive, coconutBroken;
    /**
     * mx, my place the moving garland effect; mx runs from 5 to 45.
     */
    public int garlandY, garlandX, my, mx;
    public boolean garlandActive, garlandDone;
    public int diyaY, diyaX, jyotiY, jyotiX;
    public boolean diyaActive, diyaDone, diyaMovingDown, pause, moveUp, moveDown;
    /**
     * dx2, dy2 place the moving diya and jx2, jy2 its flame, which is always 20 right of it and 11
     * below; cx, cy place the coin that crosses it.
     */
    public int dy2, dx2, cx, cy, jy2, jx2;
    /**
     * Roli marks: two red bars at rx1, ry1 whose length rlen1 grows from 1 to 6 pixels.
     */
    public int roliY, roliX, rx1, ry1, rlen1;
    public boolean roliActive;
    /**
     * Position of the resume item. It equals x5, the pause slot, so resume replaces pause on
     * screen and pointer checks against rx and x5 match the same X.
     */
    public int rx, ry;
    /**
     * bx2, by2 place the ringing bell; ringBell flips on every frame so the bell is drawn upright
     * and then flipped.
     */
    public int bellY, bellX, bx2, by2;
    public boolean bellActive, ringBell;
    /**
     * Y of the highlighted offering row, or 0 when no row is highlighted. It is compared against
     * the row Y fields, not used as an index.
     */
    public int selected;
    public boolean mainMenuOpen, optionsMenuOpen;
    /**
     * Main menu slots, stepping 15 pixels left from the right edge: select x2, option x3, restart
     * x4, back x7, pause x5, exit x8, all at y 270. opx1, opy1 is the pointer, drawn 10 pixels
     * above the labels. opx1 always equals one of the slot X values, and the arrow keys find the
     * current item by comparing it with them.
     */
    public int x2, y2, x3, y3, x4, y4, x7, y7, x5, y5, x8, y8, opx1, opy1;
    /**
     * Options menu slots at y 230: back sx2, auto sx4, sound sx5, scroll sx6. sopx2, sopy2 is the
     * options pointer.
     */
    public int sx2, sy2, sopx2, sopy2, sx4, sy4, sx5, sy5, sx6, sy6;
    public boolean autoMode;
    public boolean scrollAarti;
    /**
     * Name of the item under the pointer. Each arrow move sets it, and fire compares it with
     * compareTo.
     */
    public String menuItem;
    /**
     * Top edge of the scrolled aarti image. It starts at 155 and wraps to 255.
     */
    public int aartiY;
    /**
     * loadResources, which runs only from the constructor, fills all these images;
     * releaseResources sets them to null.
     */
    public Image lakshmi, laddu, platter, ganesh, coconut, coconutEffect, garland, garlandEffect, diya, jyoti;
    public Image automode, soundOn, aartiOn, roli, bell, bell2, coin, aartiImage, paused, resume;
    public Image option_text, restart, select_text, exit_text, pause_text, back_text, pointer;
    public int scrollSpeed;
    public boolean musicOn;
    /**
     * Resource stream handed to Manager.createPlayer; releaseResources closes it.
     */
    public InputStream musicStream;
    /**
     * MIDI player. It stays null when sound is disabled or the player cannot be created, which is
     * why most calls on it sit inside try blocks.
     */
    public Player player;

    /**
     * Loads the resources, lays out the offering column and the menu coordinates, then makes this
     * canvas current; the platform's showNotify call then starts the thread.
     */
    public AartiCanvas(MyMidlet midlet, Display display) {
        this.display = display;
        this.midlet = midlet;

        // Must run before the layout below, which reads image heights.
        loadResources();
        quit = false;
        selected = 0;
        // Row Y values are relative: every draw adds 50, so the platter appears at y 67.
        platterY = 17;
        platterX = 5;
        ladduActive = false;
        scrollAarti = true;
        // Offering rows are stacked top to bottom, each 5 pixels below the previous image, so
        // these lines need the images loaded first; if loadResources failed to load one, getHeight
        // throws here. The Y values double as the selection keys compared against 'selected', so
        // two rows must never end up with the same Y.
        coconutY = platterY + platter.getHeight() + 5;
        coconutX = 5;
        coconutActive = false;
        coconutBroken = false;
        // The thrown coconut starts at X 70 and moves left.
        dx1 = 70;
        garlandY = coconutY + coconut.getHeight() + 5;
        garlandX = 3;
        garlandActive = false;
        garlandDone = false;
        diyaY = garlandY + garland.getHeight() + 5;
        diyaX = 5;
        // The flame sits 11 pixels below the diya row and 20 pixels right of it.
        jyotiY = diyaY + 11;
        jyotiX = 25;
        diyaDone = false;
        diyaMovingDown = false;
        pause = false;
        roliY = diyaY + diya.getHeight() + 5;
        roliX = 5;
        roliActive = false;
        bellY = roliY + roli.getHeight() + 5;
        bellX = 5;
        bellActive = false;
        pausedBlink = 1;
        mainMenuOpen = false;
        optionsMenuOpen = false;
        // For example, with getWidth() equal to 176 the slots are 161, 146, 131, 116, 101 and 86,
        // from select through to exit.
        x2 = getWidth() - 15;
        y2 = 270;
        x3 = x2 - 15;
        y3 = 270;
        x4 = x3 - 15;
        y4 = 270;
        x7 = x4 - 15;
        y7 = 270;
        x5 = x7 - 15;
        y5 = 270;
        // Resume takes the pause slot.
        rx = x5;
        ry = y5;
        x8 = x5 - 15;
        y8 = 270;
        // The pointer starts on select.
        opx1 = x2;
        opy1 = 260;
        menuItem = "select";
        sx2 = getWidth() - 15;
        sy2 = 230;
        sopx2 = sx2;
        sopy2 = 220;
        // sx4 is based on x2, which equals sx2, so the options slots also step 15 pixels left.
        sx4 = x2 - 15;
        sy4 = 230;
        sx5 = sx4 - 15;
        sy5 = 230;
        sx6 = sx5 - 15;
        sy6 = 230;
        autoMode = false;
        goBack = false;
        // First auto-mode step.
        auto = 1;
        aartiY = 155;
        scrollSpeed = 3;
        // Shows this canvas; the platform then calls showNotify, which starts the animation
        // thread.
        this.display.setCurrent(this);
    }

    /**
     * Sets up the looping MIDI player when the midlet has sound enabled, then loads every image.
     * musicOn becomes true as soon as sound is enabled, even if the player then cannot be created.
     */
    private void loadResources() {
        musicOn = false;

        try {
            if (midlet.soundEnabled) {
                // The midlet's own sound is stopped before this canvas opens its track;
                // releaseResources calls play_snd in turn.
                midlet.stop_snd();
                musicOn = true;
                musicStream = getClass().getResourceAsStream("/sound/lakshmi.mid");
                try {
                    player = Manager.createPlayer(musicStream, "audio/midi");
                    // A loop count of -1 repeats the track until it is stopped.
                    player.setLoopCount(-1);
                    // Prefetching leaves the player in PREFETCHED, the state paint checks for
                    // before calling start.
                    player.prefetch();

                } catch (Exception e) {
                    System.out.println(e);
                }
            }

        } catch (Exception e) {
            System.out.println(e);
        }

        // The loads run in order inside one try. The first failure skips the rest, leaving that
        // image and every later one null, and the empty catch hides the failure.
        try {
            lakshmi = Image.createImage("/Image/aarti/lakshmi.png");
            ganesh = Image.createImage("/Image/aarti/ganesh.png");
            platter = Image.createImage("/Image/aarti/laddu_platter.png");
            laddu = Image.createImage("/Image/aarti/laddu.png");
            coconut = Image.createImage("/Image/aarti/coconut.png");
            coconutEffect = Image.createImage("/Image/aarti/coconuteffect.png");
            garland = Image.createImage("/Image/aarti/garland.png");
            garlandEffect = Image.createImage("/Image/aarti/garland_effect.png");
            diya = Image.createImage("/Image/aarti/diya.png");
            jyoti = Image.createImage("/Image/aarti/jyoti1.png");
            automode = Image.createImage("/Image/MENU/automode.png");
            soundOn = Image.createImage("/Image/MENU/sound_on.png");
            aartiOn = Image.createImage("/Image/MENU/aarti_on.png");
            roli = Image.createImage("/Image/aarti/roli.png");
            bell = Image.createImage("/Image/aarti/bell.png");
            bell2 = Image.createImage("/Image/aarti/bell2.png");
            coin = Image.createImage("/Image/aarti/coin.png");
            aartiImage = Image.createImage("/Image/aarti/aarti.png");
            paused = Image.createImage("/Image/firstcanvas/paused.png");
            Image.createImage("/Image/firstcanvas/shank.png");
            resume = Image.createImage("/Image/firstcanvas/resume.png");
            exit_text = Image.createImage("/Image/MENU/exit_text.png");
            select_text = Image.createImage("/Image/MENU/select_text.png");
            option_text = Image.createImage("/Image/MENU/option_text.png");
            restart = Image.createImage("/Image/MENU/restart.png");
            pause_text = Image.createImage("/Image/MENU/pause_text.png");
            back_text = Image.createImage("/Image/MENU/back_text.png");
            pointer = Image.createImage("/Image/MENU/pointer.png");
        } catch (Exception e) {
        }
    }

    /**
     * Tears down this canvas. Clearing th ends the run loop at its next check, the images are
     * dropped, and the player is stopped and closed. play_snd is then called on the midlet when
     * sound is enabled.
     */
    public final void releaseResources() {

        if (th != null) {
            th = null;
        }

        lakshmi = null;
        ganesh = null;
        platter = null;
        laddu = null;
        coconut = null;
        coconutEffect = null;
        garland = null;
        garlandEffect = null;
        diya = null;
        jyoti = null;
        automode = null;
        soundOn = null;
        aartiOn = null;
        roli = null;
        bell = null;
        bell2 = null;
        coin = null;
        aartiImage = null;

        paused = null;
        resume = null;
        restart = null;
        exit_text = null;
        select_text = null;
        option_text = null;
        pause_text = null;
        back_text = null;
        pointer = null;

        // Any exception from the player or the stream is swallowed, so the play_snd call below
        // still runs.
        try {
            if (player != null) {
                player.stop();
                player.close();
                player = null;

            }
            musicStream.close();
        } catch (Exception ex) {
        }


        if (midlet.soundEnabled) {
            midlet.play_snd();
        }


    }

    public final void run() {
        // The loop ends as soon as th is replaced or cleared (hideNotify, releaseResources), or quit or
        // goBack is set, giving about three frames a second with the 300 ms sleep.
        while (Thread.currentThread() == th && !quit && !goBack) {
            // serviceRepaints waits for paint to finish, so each frame's animation step completes
            // before the sleep.
            repaint();
            serviceRepaints();
            try {
                Thread.sleep(300);
            } catch (Exception e) {
                System.out.println(e + "rrrrrrrrr");
            }
        }

        // Only quit leads to showEndAd; goBack or a cleared th simply let the thread finish.
        if (quit == true) {
            midlet.showEndAd();
        }

    }

    /**
     * Each call draws one frame and, through the draw methods and moveAnimation, moves every
     * active animation one step. While paused, it draws only a small panel with a blinking paused
     * label, and then the menu.
     */
    public final void paint(Graphics gc) {
        if (pause == false) {

            try {
                if (midlet.soundEnabled) {
                    if (musicOn == true) {
                        // Player.stop leaves a player in PREFETCHED, so this also restarts the
                        // track on the next unpaused frame after a stop, as long as musicOn is
                        // still true.
                        if (player.getState() == Player.PREFETCHED) {
                            player.setLoopCount(-1);
                            player.start();
                        }
                    }
                }
            } catch (Exception e) {
            }

            // DirectGraphics wraps this frame's Graphics. drawBackground and drawBell use it for
            // flipped images, so it is fetched again on every paint.
            directGraphics = DirectUtils.getDirectGraphics(gc);
            drawBackground(gc);
            if (scrollAarti == true) {
                // Once the image has moved fully above y 0, it restarts at 255, near the bottom of
                // the clip.
                if (aartiY <= 0 - aartiImage.getHeight()) {
                    aartiY = 255;
                }
                // The clip keeps the scrolled image inside a 20 by 255 column at x 163; it is
                // reset to the full screen right after.
                gc.setClip(163, 25, 20, 255);
                gc.drawImage(aartiImage, 163, aartiY, 0);
                // scrollSpeed is in pixels per frame: holding the right key raises
                // it by 1 up to 11, and releasing the key sets it back to 3.
                aartiY = aartiY - scrollSpeed;
            }

            gc.setClip(0, 0, getWidth(), getHeight());

            // The two pictures are fixed: the first at y 72 and the second directly below it.
            gc.drawImage(lakshmi, 20, 22 + 50, 0);
            gc.drawImage(ganesh, 16, 22 + lakshmi.getHeight() + 50, 0);


            drawPlatter(gc);
            drawCoconut(gc);
            drawGarland(gc);
            drawDiya(gc);
            drawRoli(gc);
            drawBell(gc);
            // Runs after the drawing, so any flag an auto step sets shows from the next frame.
            moveAnimation();

        } else if (pause == true) {

            gc.setColor(204, 219, 150);
            gc.fillRect(80, 120, 30, paused.getHeight() + 20);

            // the "paused" label blinks on every other frame
            if (pausedBlink == 1) {

                gc.drawImage(paused, 90, 130, 0);
                pausedBlink = 2;
            } else if (pausedBlink == 2) {
                pausedBlink = 1;
            }

            gc.setColor(204, 219, 150);

        }
        drawMenu(gc);


    }

    // Auto mode: plays the offerings one after another, one step per frame
    private void moveAnimation() {


        if (autoMode == false) {
            return;
        }

        // Step 1 starts the laddu exactly as a manual fire on the platter does, then moves on at
        // once.
        if (auto == 1) {
            ladduActive = true;
            ladduX = platterX;
            ladduY1 = platterY;
            ladduY2 = platterY;
            dela = 3;
            auto++;
            return;
        }

        // Steps 2 to 10 wait for the laddu to finish, then count one per frame, and the coconut
        // starts at step 6. While the laddu is still moving no branch matches, so auto stays at 2.
        if (auto >= 2 && auto <= 10 && ladduActive == false) {
            if (auto == 6) {
                coconutActive = true;
                dela2 = 3;
            }
            auto++;
            return;
        }

        // Step 11 holds until the coconut has broken, then starts the garland.
        if (auto == 11 && coconutBroken == true && garlandDone == false) {
            garlandActive = true;
            mx = 5;
            my = 60;
            auto++;
            return;
        }

        // Steps 12 to 88 begin only after the garland has finished moving. Each step then swings
        // the diya once, 77 frames in all, and the step that brings auto to 89 ends the diya.
        if (auto >= 12 && auto <= 88 && garlandDone == true) {
            if (auto == 12) {
                diyaActive = true;
                diyaDone = false;
            }
            // The diya swings on an arc between dy2 50 and 142, 5 pixels per frame. X moves 4
            // pixels toward or away from 96, and diyaMovingDown gives the direction.
            // At each end X is set back to 60.
            if (dy2 <= 142 && diyaMovingDown == true) {
                // Example: from the seeded start dx2 60, dy2 50, moving down, the first step gives
                // dx2 56 and dy2 55, because dy2 is below 96.
                if (dy2 < 96) {
                    dx2 = dx2 - 4;
                } else if (dy2 >= 96) {
                    dx2 = dx2 + 4;
                }

                dy2 = dy2 + 5;
                jy2 = dy2 + 11;
                jx2 = dx2 + 20;
                if (dy2 >= 142) {
                    diyaMovingDown = false;
                    dx2 = 60;
                    jx2 = dx2 + 20;
                }
            } else if (dy2 >= 50 && diyaMovingDown == false) {
                if (dy2 > 96) {
                    dx2 = dx2 - 4;
                } else if (dy2 <= 96) {
                    dx2 = dx2 + 4;
                }
                dy2 = dy2 - 5;
                jy2 = dy2 + 11;
                jx2 = dx2 + 20;
                if (dy2 <= 50) {
                    diyaMovingDown = true;
                    dx2 = 60;
                    jx2 = dx2 + 20;
                }
            }
            auto++;
            if (auto > 88) {
                diyaActive = false;
                diyaDone = true;
                return;
            }
        } else if (auto >= 88 && auto <= 105 && diyaDone == true) {
            if (auto >= 100) {
                roliActive = true;
            }
            auto++;
            return;
        } else if (auto >= 105 && auto <= 120) {

            if (auto == 106) {
                bellActive = true;
            }
            auto++;

            if (auto == 120) {
                bellActive = false;
                autoMode = false;
            }
        }


    }

    /**
     * mainMenuOpen shows the main menu strip and optionsMenuOpen the options strip. Each is a dark
     * backdrop with a lighter panel 5 pixels inside it, and a pointer above the highlighted item.
     */
    private void drawMenu(Graphics gc) {

        gc.setColor(204, 219, 150);

        // With the main menu closed, only the select label is drawn, on a light patch that runs
        // from its slot to the screen edge.
        if (mainMenuOpen == false) {

            gc.fillRect(x2, y2, getWidth(), getHeight());

            gc.drawImage(select_text, x2, y2, 0);

        } else if (mainMenuOpen == true) {

            gc.setColor(94, 104, 12);
            // The dark backdrop starts 8 pixels left of the exit slot and 15 pixels above the
            // labels; the light panel starts 3 pixels left and 10 above.
            gc.fillRect(x8 - 3 - 5, 255, getWidth(), getHeight());
            gc.setColor(204, 219, 150);
            gc.fillRect(x8 - 3, 260, getWidth(), getHeight());
            gc.drawImage(select_text, x2, y2, 0);
            gc.drawImage(option_text, x3, y3, 0);
            gc.drawImage(restart, x4, y4, 0);
            gc.drawImage(back_text, x7, y7, 0);
            // While paused, resume is drawn in the pause slot.
            if (pause == false) {
                gc.drawImage(pause_text, x5, y5, 0);
            } else if (pause == true) {
                gc.drawImage(resume, rx, ry, 0);

            }
            gc.drawImage(exit_text, x8, y8, 0);
            gc.drawImage(pointer, opx1, opy1, 0);
        }

        // Drawn after the main strip and starting 40 pixels higher, so the options strip covers
        // the lower strip from its left edge to the right.
        if (optionsMenuOpen == true) {

            gc.setColor(94, 104, 12);
            gc.fillRect(sx6 - 3 - 5, 215, getWidth(), getHeight());
            gc.setColor(204, 219, 150);
            gc.fillRect(sx6 - 3, 220, getWidth(), getHeight());

            gc.drawImage(pointer, sopx2, sopy2, 0);
            gc.drawImage(back_text, sx2, sy2, 0);
            gc.drawImage(automode, sx4, sy4, 0);
            gc.drawImage(soundOn, sx5, sy5, 0);
            gc.drawImage(aartiOn, sx6, sy6, 0);


        }

    }

    /**
     * Fills the area left of the right border with red. It then draws the border image at the
     * right edge and mirrored at the left, and the side image along the top and flipped along the
     * bottom. These images are static fields of SplashCanvas and must be non-null before the first
     * paint.
     */
    private void drawBackground(Graphics gc) {
        gc.setColor(205, 8, 9);
        gc.fillRect(0, 0, getWidth() - SplashCanvas.topBorderImage.getWidth() + 3, getHeight());
        directGraphics.drawImage(SplashCanvas.topBorderImage, getWidth() - SplashCanvas.topBorderImage.getWidth() + 3, 0, 0, 0);
        directGraphics.drawImage(SplashCanvas.topBorderImage, 0, 0, 0, DirectGraphics.FLIP_HORIZONTAL);
        directGraphics.drawImage(SplashCanvas.sideBorderImage, SplashCanvas.topBorderImage.getWidth(), 0, 0, 0);
        directGraphics.drawImage(SplashCanvas.sideBorderImage, SplashCanvas.topBorderImage.getWidth(), getHeight() - SplashCanvas.sideBorderImage.getHeight() + 3, 0, DirectGraphics.FLIP_VERTICAL);

    }

    /**
     * Example from platterX 5 and platterY 17: the laddus take 10 frames to reach X 105. The first
     * drops 5 pixels a frame until its Y passes 60, ending at 62, while the second drops 14 a
     * frame, ending at 143. They stay in place for four more frames as dela counts down from 3,
     * and ladduActive clears on the frame when dela is 0.
     */
    private void drawPlatter(Graphics g) {

        if (ladduActive == true) {
            if (ladduX >= 100) {
                if (dela == 0) {
                    ladduActive = false;
                }
                dela--;
            } else if (ladduX < 100) {
                ladduX = ladduX + 10;
                if (ladduY1 <= 60) {
                    ladduY1 = ladduY1 + 5;
                    ladduY2 = ladduY2 + 14;
                }
            }
            g.drawImage(laddu, ladduX, ladduY1 + 50, 0);
            g.drawImage(laddu, ladduX - 10, ladduY2 + 50, 0);

        }

        // The platter is drawn after the laddus, so it covers them where they overlap.
        g.drawImage(platter, platterX, platterY + 50, 0);

    }

    /**
     * While the garland is active, the effect moves right 5 pixels a frame from mx 5 to 45, which
     * takes eight frames. garlandDone is set on the next frame, and the effect then stays in place
     * until resetOfferings runs. A second copy is drawn 80 pixels lower and 2 to the left, and the
     * plain garland row is hidden meanwhile.
     */
    private void drawGarland(Graphics g) {

        if (garlandActive == true) {
            if (mx < 45) {
                mx = mx + 5;
            } else {
                garlandDone = true;
            }
            g.drawImage(garlandEffect, mx, my + 50, 0);
            g.drawImage(garlandEffect, mx - 2, my + 80 + 50, 0);
        } else {
            g.drawImage(garland, garlandX, garlandY + 50, 0);
        }


    }

    /**
     * The active coconut flies left 5 pixels a frame from dx1 70 and is drawn whole at 70 down to
     * 35. From dx1 30 it is drawn broken for four frames while dela2 counts down, and
     * coconutBroken is set on the last of them. After that, the broken image is drawn beside its
     * own row.
     */
    private void drawCoconut(Graphics g) {
        if (coconutActive == true) {
            if (coconutBroken == false) {
                if (dx1 > 32) {
                    //cocun uchal
                    g.drawImage(coconut, dx1, 22 + lakshmi.getHeight() - 20 + 50, 0);
                    dx1 = dx1 - 5;
                } else if (dx1 <= 32) {
                    //cocunut futi
                    g.drawImage(coconutEffect, dx1, 22 + lakshmi.getHeight() - 20 + 50, 0);
                    if (dela2 == 0) {
                        coconutBroken = true;
                    }
                    dela2--;
                }
            } else if (coconutBroken == true) {
                g.drawImage(coconutEffect, coconutX - 5, coconutY - 10 + 50, 0);
            }
        } else {
            g.drawImage(coconut, coconutX, coconutY + 50, 0);
        }

    }

    /**
     * An idle diya is drawn in its row. When active, the up and down keys set moveUp or moveDown,
     * and each frame then moves it 5 pixels vertically while X bends by 4 pixels a step, so it is
     * furthest left near dy2 96. Movement stops once dy2 drops below 50 or reaches 142.
     */
    private void drawDiya(Graphics g) {


        if (diyaActive == false) {
            g.drawImage(diya, diyaX, diyaY + 50, 0);
            g.drawImage(jyoti, jyotiX, jyotiY + 50, 0);
        } else if (diyaActive == true) {
            if (moveUp == true) {
                if (dy2 > 96) {
                    dx2 = dx2 - 4;
                    dy2 = dy2 - 5;
                    jy2 = dy2 + 11;
                    jx2 = dx2 + 20;
                } else if (dy2 <= 96 && dy2 >= 50) {
                    dx2 = dx2 + 4;
                    dy2 = dy2 - 5;
                    jy2 = dy2 + 11;
                    jx2 = dx2 + 20;
                }
            } else if (moveDown == true) {
                if (dy2 < 96) {
                    dx2 = dx2 - 4;
                    dy2 = dy2 + 5;
                    jy2 = dy2 + 11;
                    jx2 = dx2 + 20;
                } else if ((dy2 >= 96) && (dy2 < 142)) {
                    dx2 = dx2 + 4;
                    dy2 = dy2 + 5;
                    jy2 = dy2 + 11;
                    jx2 = dx2 + 20;
                }
            }

            g.drawImage(diya, dx2, dy2 + 50, 0);
            g.drawImage(jyoti, jx2, jy2 + 50, 0);

            // The coin crosses left 10 pixels a frame. It is drawn at cx 90, 80, down to 20; on
            // the next frame cx is 10, so it is not drawn and goes back to 90, making a 9-frame
            // cycle.
            if (!(cx >= 20)) {
                cx = 90;
            } else {
                g.drawImage(coin, cx, cy + 50, 0);
                cx = cx - 10;
            }
        }


    }

    /**
     * While active, two red bars grow by 1 pixel a frame up to 6 pixels: a 2-pixel-high bar at
     * rx1, ry1 and a 3-pixel-high bar 5 pixels left and 81 lower. The roli row itself is always
     * drawn.
     */
    private void drawRoli(Graphics g) {
        if (roliActive == true) {

            g.setColor(255, 0, 0);
            g.fillRect(rx1, ry1 + 50, rlen1, 2);
            g.fillRect(rx1 - 5, ry1 + 81 + 50, rlen1, 3);

            if (!(rlen1 >= 6)) {
                rlen1 = rlen1 + 1;
            }
        }

        g.drawImage(roli, roliX, roliY + 50, 0);

    }

    /**
     * While active, bell2 is drawn at bx2, by2, upright on one frame and flipped vertically on the
     * next, through DirectGraphics. The bell row is drawn in every case.
     */
    private void drawBell(Graphics gc) {
        if (bellActive == true) {

            if (ringBell == true) {
                directGraphics.drawImage(bell2, bx2, by2 + 50, 0, 0);
                ringBell = false;
            } else if (ringBell == false) {

                directGraphics.drawImage(bell2, bx2, by2 + 50, 0, DirectGraphics.FLIP_VERTICAL);
                ringBell = true;
            }

        }
        gc.drawImage(bell, bellX, bellY + 50, 0);

    }

    /**
     * Restart: puts layout and flags back to their starting values. It does not clear the diya's
     * motion state, or autoMode.
     */
    private void resetOfferings() {

        selected = 0;
        platterY = 17;
        platterX = 5;
        ladduActive = false;
        // Recomputes the stacked rows as the constructor does. With selected back at 0, this also
        // removes any 5-pixel highlight shift.
        coconutY = platterY + platter.getHeight() + 5;
        coconutX = 5;
        coconutActive = false;
        coconutBroken = false;
        dx1 = 70;
        garlandY = coconutY + coconut.getHeight() + 5;
        garlandX = 3;
        garlandActive = false;
        garlandDone = false;
        diyaY = garlandY + garland.getHeight() + 5;
        diyaX = 5;
        jyotiY = diyaY + 11;
        jyotiX = 25;
        diyaDone = false;
        roliY = diyaY + diya.getHeight() + 5;
        roliX = 5;
        roliActive = false;
        bellY = roliY + roli.getHeight() + 5;
        bellX = 5;
        aartiY = 155;
        scrollSpeed = 3;
    }

    /**
     * Called by the platform when the canvas is shown. It starts a thread that runs run, clears
     * pause and restarts the track; the player call sits in a try because player is null when
     * sound is off.
     */
    public final void showNotify() {
        if (th == null) {
            th = new Thread(this);
        }
        th.start();
        pause = false;
        try {
            player.start();
        } catch (Exception e) {
        }

    }

    /**
     * Clearing th makes run exit at its next check. pause is set, so any later frame shows the
     * paused screen, and the track is stopped.
     */
    public final void hideNotify() {
        if (th != null) {
            th = null;
        }
        pause = true;
        try {
            player.stop();
        } catch (Exception e) {
        }

    }

    /**
     * Keys use the platform's negative codes: -1 up, -2 down, -3 left, -4 right, -5 fire, -6 and
     * -7 soft keys. menuItem names the menu item under the pointer, and fire acts on it.
     */
    public final void keyPressed(int key) {
        // The left soft key does nothing here.
        if (key == -6) {
            return;
        } else if (key == -7) {
            // The right soft key toggles the main menu, but only while not paused. When the
            // options strip is open the main menu is already closed, so the toggle opens it and
            // the block below closes the options strip and puts the pointer on option.
            if (pause == false) {

                if (mainMenuOpen == false) {
                    mainMenuOpen = true;
                    opx1 = x2;
                } else if (mainMenuOpen == true) {
                    mainMenuOpen = false;
                }
                if (optionsMenuOpen == true) {
                    optionsMenuOpen = false;
                    opx1 = x3;
                    menuItem = "option";
                }
            }

        } else if (key == KEY_RIGHT_ARROW) {
            // keyRepeated forwards repeats here only when no menu is open, so holding the key
            // keeps adding to the speed.
            if (mainMenuOpen == false && optionsMenuOpen == false) {
                if (scrollSpeed <= 10) {
                    scrollSpeed = scrollSpeed + 1;
                }
                return;
            }
            if (pause == false) {
                if (mainMenuOpen == true) {
                    // Right moves the pointer one slot toward select at x2; on select no branch
                    // matches, so the pointer stays.
                    if (opx1 == x8) {
                        opx1 = x5;
                        menuItem = "pause";
                        return;
                    } else if (opx1 == x5) {
                        opx1 = x7;
                        menuItem = "back";
                        return;
                    } else if (opx1 == x7) {
                        opx1 = x4;
                        menuItem = "restart";
                        return;
                    } else if (opx1 == x4) {
                        opx1 = x3;
                        menuItem = "option";
                        return;
                    } else if (opx1 == x3) {
                        opx1 = x2;
                        menuItem = "select";
                        return;
                    }
                } else if (optionsMenuOpen == true) {
                    // In the options strip, right moves the pointer toward back at sx2.
                    if (sopx2 == sx6) {
                        sopx2 = sx5;
                        menuItem = "sound";
                        return;
                    } else if (sopx2 == sx5) {
                        sopx2 = sx4;
                        menuItem = "auto";
                        return;
                    } else if (sopx2 == sx4) {
                        sopx2 = sx2;
                        menuItem = "selectoption";
                        return;
                    }
                }
            } else if (pause == true) {
                // While paused only exit and resume can be reached, and both arrows switch between
                // them.
                if (opx1 == x8) {
                    opx1 = rx;
                    menuItem = "resume";
                    return;
                } else if (opx1 == rx) {
                    opx1 = x8;
                    menuItem = "exit";
                    return;
                }
            }
        } else if (key == KEY_LEFT_ARROW) {
            // With no menu open, the left key moves the aarti image 10 pixels down, winding the
            // scroll back.
            if (mainMenuOpen == false && optionsMenuOpen == false) {
                aartiY = aartiY + 10;
                return;
            }
            if (pause == false) {
                if (mainMenuOpen == true) {
                    // Left moves the pointer one slot toward exit at x8, the leftmost item; on
                    // exit no branch matches.
                    if (opx1 == x2) {
                        opx1 = x3;
                        menuItem = "option";
                        return;

                    } else if (opx1 == x3) {
                        opx1 = x4;
                        menuItem = "restart";
                        return;
                    } else if (opx1 == x4) {
                        opx1 = x7;
                        menuItem = "back";
                        return;
                    } else if (opx1 == x7) {
                        opx1 = x5;
                        menuItem = "pause";
                        return;
                    } else if (opx1 == x5) {
                        opx1 = x8;
                        menuItem = "exit";
                        return;
                    }
                } else if (optionsMenuOpen == true) {
                    if (sopx2 == sx2) {
                        sopx2 = sx4;
                        menuItem = "auto";
                        return;
                    } else if (sopx2 == sx4) {
                        sopx2 = sx5;
                        menuItem = "sound";
                        return;
                    } else if (sopx2 == sx5) {
                        sopx2 = sx6;
                        menuItem = "scroll";
                        return;
                    }
                }
            } else if (pause == true) {
                if (opx1 == rx) {
                    opx1 = x8;
                    menuItem = "exit";
                    return;
                } else if (opx1 == x8) {
                    opx1 = rx;
                    menuItem = "resume";
                    return;
                }
            }
        } else if (key == -5) {
            if (pause == false) {
                if (mainMenuOpen == true) {
                    if (menuItem.compareTo("select") == 0) {
                        mainMenuOpen = false;
                    } else if (menuItem.compareTo("option") == 0) {
                        mainMenuOpen = false;
                        optionsMenuOpen = true;
                        // selectoption names the back item of the options strip; choosing it
                        // returns to the main menu with the pointer on option.
                        menuItem = "selectoption";


                    } else if (menuItem.compareTo("restart") == 0) {
                        mainMenuOpen = false;
                        opx1 = x2;
                        menuItem = "select";
                        // resetOfferings sets selected to 0, so the offering block below finds no
                        // row to start.
                        resetOfferings();

                    } else if (menuItem.compareTo("back") == 0) {
                        mainMenuOpen = false;
                        opx1 = x2;
                        menuItem = "select";
                        // goBack ends the run loop, and a MainMenuCanvas is built with this canvas
                        // passed to it.
                        goBack = true;
                        new MainMenuCanvas(midlet, display, this, null);

                    } else if (menuItem.compareTo("pause") == 0) {
                        // The menu stays open and menuItem becomes resume. The pointer already
                        // sits at x5, which equals rx, so the next fire resumes.
                        menuItem = "resume";
                        pause = true;
                        try {
                            if (player != null) {
                                player.stop();
                            }
                        } catch (Exception e) {
                        }
                    } else if (menuItem.compareTo("exit") == 0) {
                        mainMenuOpen = false;
                        opx1 = x2;
                        menuItem = "select";
                        // quit ends the run loop, which then calls midlet.showEndAd.
                        quit = true;
                    }
                } else if (optionsMenuOpen == true) {
                    if (menuItem.compareTo("selectoption") == 0) {
                        optionsMenuOpen = false;
                        mainMenuOpen = true;
                        opx1 = x3;
                        menuItem = "option";


                    } else if (menuItem.compareTo("auto") == 0) {
                        // The auto item first resets the rows, which also sets selected to 0, and
                        // closes both strips.
                        resetOfferings();
                        mainMenuOpen = false;
                        opx1 = x2;
                        menuItem = "select";
                        optionsMenuOpen = false;
                        sopx2 = sx2;
                        menuItem = "selectoption";
                        // Auto mode toggles. Turning it on seeds the diya, coin, roli and bell
                        // start values that the auto steps use, and auto goes back to its first
                        // step, so every run plays the whole sequence.
                        if (autoMode == false) {
                            autoMode = true;
                            auto = 1;

                            moveUp = false;
                            moveDown = false;
                            dx2 = 60;
                            dy2 = 50;
                            diyaMovingDown = true;
                            jy2 = dy2 + 11;
                            jx2 = dx2 + 20;
                            cx = 90;
                            cy = 55;
                            rx1 = 120;
                            ry1 = 67;
                            rlen1 = 1;
                            bx2 = 30;
                            by2 = 100;
                            ringBell = true;
                        } else if (autoMode == true) {
                            autoMode = false;

                        }


                    } else if (menuItem.compareTo("sound") == 0) {
                        mainMenuOpen = false;
                        opx1 = x2;
                        menuItem = "select";

                        optionsMenuOpen = false;
                        sopx2 = sx2;
                        menuItem = "selectoption";


                        // The sound item toggles musicOn and starts or stops the player, and the
                        // return skips the offering block. With musicOn false, paint no longer
                        // restarts a stopped track.
                        if (musicOn == true) {
                            try {
                                player.stop();
                            } catch (Exception e) {
                            }

                            musicOn = false;
                        } else if (musicOn == false) {
                            try {
                                player.start();
                            } catch (Exception e) {
                            }
                            musicOn = true;
                        }
                        return;
                    } else if (menuItem.compareTo("scroll") == 0) {
                        mainMenuOpen = false;
                        opx1 = x2;
                        menuItem = "select";
                        sopx2 = sx2;
                        menuItem = "selectoption";
                        optionsMenuOpen = false;
                        // The scroll item toggles the aarti column; turning it back on restarts
                        // the image at 155.
                        if (scrollAarti == true) {
                            scrollAarti = false;
                        } else {
                            scrollAarti = true;
                            aartiY = 155;
                        }
                        return;
                    }
                }
                // After handling the menu, fire with no main menu open starts the offering whose
                // row Y matches 'selected'; the sound and scroll options return before this. Diya
                // and bell toggle off on a second press.
                if (mainMenuOpen == false) {
                    if (selected == platterY) {
                        // Same laddu start as auto step 1. ladduX comes from platterX, which is 5
                        // pixels to the right while the platter row is highlighted.
                        ladduActive = true;
                        dela = 3;
                        ladduX = platterX;
                        ladduY1 = platterY;
                        ladduY2 = platterY;
                        return;
                    } else if (selected == coconutY) {
                        coconutActive = true;
                        dela2 = 3;
                        return;
                    } else if (selected == garlandY) {
                        garlandActive = true;
                        mx = 5;
                        my = 60;
                        return;
                    } else if (selected == diyaY) {
                        // Fire toggles the diya. When turned on, it starts at the same height the
                        // thrown coconut flies at and waits for up or down; when turned off, it is
                        // marked done.
                        if (diyaActive == false) {
                            diyaActive = true;
                            moveUp = false;
                            moveDown = false;
                            diyaDone = false;
                            dx2 = 22;
                            dy2 = 22 + lakshmi.getHeight() - 20;
                            jy2 = dy2 + 11;
                            jx2 = dx2 + 20;
                            cx = 90;
                            cy = 55;
                            return;

                        } else if (diyaActive == true) {

                            diyaActive = false;
                            diyaDone = true;
                            return;

                        }
                    } else if (selected == roliY) {
                        // The roli starts only when inactive; a second press finds no branch and
                        // does nothing.
                        if (roliActive == false) {
                            roliActive = true;
                            rx1 = 120;
                            ry1 = 67;
                            rlen1 = 1;
                            return;
                        }
                    } else if (selected == bellY) {
                        if (bellActive == false) {
                            bellActive = true;
                            bx2 = 30;
                            by2 = 100;
                            ringBell = true;
                            return;
                        } else if (bellActive == true) {
                            bellActive = false;
                            return;
                        }
                    }
                }
            } else if (pause == true) {
                // While paused, fire acts only on resume or exit.
                if (menuItem.compareTo("resume") == 0) {
                    mainMenuOpen = false;
                    opx1 = x2;
                    menuItem = "select";
                    pause = false;
                    try {
                        if (player != null) {
                            player.start();
                        }
                    } catch (Exception e) {
                    }
                } else if (menuItem.compareTo("exit") == 0) {
                    quit = true;
                }
            }
        } else if (key == -2) {
            // While the diya is active, down steers it instead of moving the highlight, until fire
            // turns the diya off.
            if (diyaActive == true) {
                moveUp = false;
                moveDown = true;
                return;
            }
            // Down moves the highlight to the next row below, wrapping from bell to platter. The
            // new row shifts 5 pixels right and the previous one shifts back, so each move must
            // undo exactly one shift.
            if (autoMode == false) {
                if (selected == 0) {
                    selected = platterY;
                    platterX += 5;
                } else if (selected == platterY) {
                    selected = coconutY;
                    coconutX += 5;
                    platterX -= 5;
                } else if (selected == coconutY) {
                    // While the garland is active, its row is skipped.
                    if (garlandActive == false) {
                        selected = garlandY;
                        garlandX += 5;
                        coconutX -= 5;
                    } else if (garlandActive == true) {
                        selected = diyaY;
                        diyaX += 5;
                        jyotiX += 5;
                        coconutX -= 5;
                    }
                } else if (selected == garlandY) {
                    selected = diyaY;
                    diyaX += 5;
                    jyotiX += 5;
                    garlandX -= 5;
                } else if (selected == diyaY) {
                    selected = roliY;
                    roliX += 5;
                    diyaX -= 5;
                    jyotiX -= 5;
                } else if (selected == roliY) {
                    selected = bellY;
                    bellX += 5;
                    roliX -= 5;
                } else if (selected == bellY) {
                    selected = platterY;
                    platterX += 5;
                    bellX -= 5;
                }
            }
        } else if (key == -1) {
            if (diyaActive == true) {
                moveUp = true;
                moveDown = false;
                return;
            }
            if (autoMode == false) {
                // Up mirrors down: with no selection it starts at the bell, and from the platter
                // it wraps to the bell.
                if (selected == 0) {
                    selected = bellY;
                    bellX += 5;
                } else if (selected == bellY) {
                    selected = roliY;
                    roliX += 5;
                    bellX -= 5;
                } else if (selected == roliY) {
                    selected = diyaY;
                    diyaX += 5;
                    jyotiX += 5;
                    roliX -= 5;
                } else if (selected == diyaY) {
                    if (garlandActive == false) {
                        selected = garlandY;
                        garlandX += 5;
                        jyotiX -= 5;
                        diyaX -= 5;
                    } else if (garlandActive == true) {
                        selected = coconutY;
                        coconutX += 5;
                        jyotiX -= 5;
                        diyaX -= 5;
                    }
                } else if (selected == garlandY) {
                    selected = coconutY;
                    coconutX += 5;
                    garlandX -= 5;
                } else if (selected == coconutY) {
                    selected = platterY;
                    platterX += 5;
                    coconutX -= 5;
                } else if (selected == platterY) {
                    selected = bellY;
                    bellX += 5;
                    platterX -= 5;
                }
            }
        }
    }

    public final void keyRepeated(int key) {
        // Repeats are passed on only when no menu is open. Holding right keeps speeding up the
        // scroll, left keeps winding it back, and up or down keeps moving the highlight or
        // steering the diya.
        if (mainMenuOpen == false && optionsMenuOpen == false) {
            keyPressed(key);
        }
    }

    public final void keyReleased(int key) {
        if (key == KEY_RIGHT_ARROW) {
            scrollSpeed = 3;
        }
    }
}
