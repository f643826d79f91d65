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

    public MyMidlet m;
    public Display dis;
    public Thread th;
    public int menustate;
    public DirectGraphics g;
    public boolean quit, goBack;
    public int auto;
    public int platterY, platterX, ladduY1, ladduX, ladduY2, dela;
    public boolean ladduActive;
    public int coconutY, coconutX, dx1, dela2;
    public boolean coconutActive, coconutBroken;
    public int garlandY, garlandX, my, mx;
    public boolean garlandActive, garlandDone;
    public int diyaY, diyaX, jyotiY, jyotiX;
    public boolean diyaActive, diyaDone, d1, pause, moveUp, moveDown;
    public int dy2, dx2, cx, cy, jy2, jx2;
    public int roliY, roliX, rx1, ry1, rlen1;
    public boolean roliActive;
    public int rx, ry;
    public int bellY, bellX, bx2, by2;
    public boolean bellActive, ringBell;
    public int selected;
    public boolean fg, fo;
    public int x2, y2, x3, y3, x4, y4, x7, y7, x5, y5, x8, y8, opx1, opy1;
    public int sx2, sy2, sopx2, sopy2, sx4, sy4, sx5, sy5, sx6, sy6;
    public boolean num;
    public boolean scrollAarti;
    public String y1;
    public int aartiY;
    public Image lakshmi, labdu, platter, ganesh, coconut, coconutEffect, garland, garlandEffect, diya, jyoti;
    public Image automode, soundOn, aartiOn, roli, bell, bell2, coin, aartii, paused, resume;
    public Image option_text, restart, select_text, exit_text, pause_text, back_text, pointer;
    public int diaspeed;
    public boolean musicOn;
    public InputStream is;
    public Player p1;

    public AartiCanvas(MyMidlet m, Display dis) {
        this.dis = dis;
        this.m = m;

        loadmusic();
        quit = false;
        selected = 0;
        platterY = 17;
        platterX = 5;
        ladduActive = false;
        scrollAarti = true;
        // Offering rows are stacked top to bottom, each 5 pixels below the previous image, so
        // these lines need the images loaded first; if loadmusic failed to load one, getHeight
        // throws here. The Y values double as the selection keys compared against 'selected', so
        // two rows must never end up with the same Y.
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
        d1 = false;
        pause = false;
        roliY = diyaY + diya.getHeight() + 5;
        roliX = 5;
        roliActive = false;
        bellY = roliY + roli.getHeight() + 5;
        bellX = 5;
        bellActive = false;
        menustate = 1;
        fg = false;
        fo = false;
        // Main menu items sit right to left in 15-pixel steps from the right edge: select, option,
        // restart, back, pause/resume, exit. keyPressed moves the pointer by comparing opx1 with
        // these X values, so they must stay distinct.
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
        // Resume is drawn where pause was, so the paused menu can toggle between rx and x8 with
        // the same pointer coordinate scheme.
        rx = x5;
        ry = y5;
        x8 = x5 - 15;
        y8 = 270;
        opx1 = x2;
        opy1 = 260;
        y1 = "select";
        // The options submenu row sits 40 pixels above the main menu row: back, auto mode, sound,
        // aarti scroll, right to left.
        sx2 = getWidth() - 15;
        sy2 = 230;
        sopx2 = sx2;
        sopy2 = 220;
        sx4 = x2 - 15;
        sy4 = 230;
        sx5 = sx4 - 15;
        sy5 = 230;
        sx6 = sx5 - 15;
        sy6 = 230;
        num = false;
        goBack = false;
        // auto is the step counter of the automatic sequence; 1 means it has not started yet.
        auto = 1;
        aartiY = 155;
        diaspeed = 3;
        this.dis.setCurrent(this);
    }

    /**
     * Loads the looping MIDI player and every image. The midlet's own sound is stopped first so
     * only this track plays. Image failures are swallowed, leaving the field null and failing
     * later at the first draw or getHeight.
     */
    private void loadmusic() {
        musicOn = false;

        try {
            if (m.soundEnabled) {
                m.stop_snd();
                musicOn = true;
                is = getClass().getResourceAsStream("/sound/lakshmi.mid");
                try {
                    p1 = Manager.createPlayer(is, "audio/midi");
                    // A loop count of -1 repeats the track indefinitely.
                    p1.setLoopCount(-1);
                    p1.prefetch();

                } catch (Exception e) {
                    System.out.println(e);
                }
            }

        } catch (Exception e) {
            System.out.println(e);
        }

        try {
            lakshmi = Image.createImage("/Image/aarti/lakshmi.png");
            ganesh = Image.createImage("/Image/aarti/ganesh.png");
            platter = Image.createImage("/Image/aarti/laddu_platter.png");
            labdu = Image.createImage("/Image/aarti/laddu.png");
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
            aartii = Image.createImage("/Image/aarti/aarti.png");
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
     * Releases images and the player when leaving this screen and hands sound back to the midlet.
     * Clearing th also makes run() exit at its next check.
     */
    public final void releaseResources() {

        if (th != null) {
            th = null;
        }

        lakshmi = null;
        ganesh = null;
        platter = null;
        labdu = null;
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
        aartii = null;

        paused = null;
        resume = null;
        restart = null;
        exit_text = null;
        select_text = null;
        option_text = null;
        pause_text = null;
        back_text = null;
        pointer = null;

        try {
            if (p1 != null) {
                p1.stop();
                p1.close();
                p1 = null;

            }
            is.close();
        } catch (Exception ex) {
        }


        if (m.soundEnabled) {
            m.play_snd();
        }


    }

    public final void run() {
        // The loop ends as soon as th is replaced or cleared (hideNotify, releaseResources), or quit or
        // goBack is set, giving about three frames a second with the 300 ms sleep.
        while (Thread.currentThread() == th && !quit && !goBack) {
            repaint();
            serviceRepaints();
            try {
                Thread.sleep(300);
            } catch (Exception e) {
                System.out.println(e + "rrrrrrrrr");
            }
        }

        if (quit == true) {
            m.showEndAd();
        }

    }

    /**
     * Each frame starts the music if it is only prefetched, then draws everything and advances
     * auto mode. While paused, only the blinking label and the menu are drawn.
     */
    public final void paint(Graphics gc) {
        if (pause == false) {

            try {
                if (m.soundEnabled) {
                    if (musicOn == true) {
                        if (p1.getState() == Player.PREFETCHED) {
                            p1.setLoopCount(-1);
                            p1.start();
                        }
                    }
                }
            } catch (Exception e) {
            }

            g = DirectUtils.getDirectGraphics(gc);
            drawBackground(gc);
            if (scrollAarti == true) {
                // Once the scrolling aarti text has fully left the top, it restarts at Y 255.
                if (aartiY <= 0 - aartii.getHeight()) {
                    aartiY = 255;
                }
                // Clip to a 20-pixel-wide column so the scrolling text does not overdraw the rest
                // of the screen; the clip is reset before the other drawing.
                gc.setClip(163, 25, 20, 255);
                gc.drawImage(aartii, 163, aartiY, 0);
                // diaspeed is the scroll speed in pixels per frame: holding the right key raises
                // it by 1 up to 11, and releasing the key sets it back to 3.
                aartiY = aartiY - diaspeed;
            }

            gc.setClip(0, 0, getWidth(), getHeight());

            gc.drawImage(lakshmi, 20, 22 + 50, 0);
            gc.drawImage(ganesh, 16, 22 + lakshmi.getHeight() + 50, 0);


            drawPlatter(gc);
            drawCoconut(gc);
            drawGarland(gc);
            drawDiya(gc);
            drawRoli(gc);
            drawBell(gc);
            moveAnimation();

        } else if (pause == true) {

            gc.setColor(204, 219, 150);
            gc.fillRect(80, 120, 30, paused.getHeight() + 20);

            // the "paused" label blinks on every other frame
            if (menustate == 1) {

                gc.drawImage(paused, 90, 130, 0);
                menustate = 2;
            } else if (menustate == 2) {
                menustate = 1;
            }

            gc.setColor(204, 219, 150);

        }
        drawMenu(gc);


    }

    // Auto mode: plays the offerings one after another, one step per frame
    private void moveAnimation() {


        if (num == false) {
            return;
        }

        if (auto == 1) {
            ladduActive = true;
            ladduX = platterX;
            ladduY1 = platterY;
            ladduY2 = platterY;
            dela = 3;
            auto++;
            return;
        }

        if (auto >= 2 && auto <= 10 && ladduActive == false) {
            if (auto == 6) {
                coconutActive = true;
                dela2 = 3;
            }
            auto++;
            return;
        }

        if (auto == 11 && coconutBroken == true && garlandDone == false) {
            garlandActive = true;
            mx = 5;
            my = 60;
            auto++;
            return;
        }

        if (auto >= 12 && auto <= 88 && garlandDone == true) {
            if (auto == 12) {
                diyaActive = true;
                diyaDone = false;
            }
            // The diya swings on an arc between dy2 50 and 142, 5 pixels per frame. X moves 4
            // pixels toward or away from 96, and d1 gives the direction (true means moving down).
            // At each end X is set back to 60.
            if (dy2 <= 142 && d1 == true) {
                if (dy2 < 96) {
                    dx2 = dx2 - 4;
                } else if (dy2 >= 96) {
                    dx2 = dx2 + 4;
                }

                dy2 = dy2 + 5;
                jy2 = dy2 + 11;
                jx2 = dx2 + 20;
                if (dy2 >= 142) {
                    d1 = false;
                    dx2 = 60;
                    jx2 = dx2 + 20;
                }
            } else if (dy2 >= 50 && d1 == false) {
                if (dy2 > 96) {
                    dx2 = dx2 - 4;
                } else if (dy2 <= 96) {
                    dx2 = dx2 + 4;
                }
                dy2 = dy2 - 5;
                jy2 = dy2 + 11;
                jx2 = dx2 + 20;
                if (dy2 <= 50) {
                    d1 = true;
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
                num = false;
            }
        }


    }

    /**
     * fg shows the main menu strip and fo the options strip. Each strip is a dark backdrop with a
     * lighter panel 5 pixels inside it, and a pointer above the highlighted item.
     */
    private void drawMenu(Graphics gc) {

        gc.setColor(204, 219, 150);

        if (fg == false) {

            gc.fillRect(x2, y2, getWidth(), getHeight());

            gc.drawImage(select_text, x2, y2, 0);

        } else if (fg == true) {

            gc.setColor(94, 104, 12);
            gc.fillRect(x8 - 3 - 5, 255, getWidth(), getHeight());
            gc.setColor(204, 219, 150);
            gc.fillRect(x8 - 3, 260, getWidth(), getHeight());
            gc.drawImage(select_text, x2, y2, 0);
            gc.drawImage(option_text, x3, y3, 0);
            gc.drawImage(restart, x4, y4, 0);
            gc.drawImage(back_text, x7, y7, 0);
            if (pause == false) {
                gc.drawImage(pause_text, x5, y5, 0);
            } else if (pause == true) {
                gc.drawImage(resume, rx, ry, 0);

            }
            gc.drawImage(exit_text, x8, y8, 0);
            gc.drawImage(pointer, opx1, opy1, 0);
        }

        if (fo == true) {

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

    private void drawBackground(Graphics gc) {
        gc.setColor(205, 8, 9);
        // The red fill stops at the right border image. The DirectGraphics draws reuse the border
        // images mirrored through the manipulation flags.
        gc.fillRect(0, 0, getWidth() - SplashCanvas.topBorderImage.getWidth() + 3, getHeight());
        g.drawImage(SplashCanvas.topBorderImage, getWidth() - SplashCanvas.topBorderImage.getWidth() + 3, 0, 0, 0);
        g.drawImage(SplashCanvas.topBorderImage, 0, 0, 0, DirectGraphics.FLIP_HORIZONTAL);
        g.drawImage(SplashCanvas.sideBorderImage, SplashCanvas.topBorderImage.getWidth(), 0, 0, 0);
        g.drawImage(SplashCanvas.sideBorderImage, SplashCanvas.topBorderImage.getWidth(), getHeight() - SplashCanvas.sideBorderImage.getHeight() + 3, 0, DirectGraphics.FLIP_VERTICAL);

    }

    /**
     * The two laddus move right 10 pixels per frame until X reaches 100. They then hold for dela
     * frames before ladduActive clears; auto mode waits on that. The second laddu falls faster (14
     * versus 5) toward the lower deity.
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
            g.drawImage(labdu, ladduX, ladduY1 + 50, 0);
            g.drawImage(labdu, ladduX - 10, ladduY2 + 50, 0);

        }

        g.drawImage(platter, platterX, platterY + 50, 0);

    }

    private void drawGarland(Graphics g) {

        if (garlandActive == true) {
            // garlandDone is set once mx reaches 45, after 8 frames starting from 5. Auto mode
            // waits on it before the diya step.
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

    private void drawCoconut(Graphics g) {
        if (coconutActive == true) {
            if (coconutBroken == false) {
                // The coconut moves left 5 pixels per frame from X 70. At 32 or less it shows the
                // broken image for dela2 frames before coconutBroken is set.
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

    private void drawDiya(Graphics g) {


        if (diyaActive == false) {
            g.drawImage(diya, diyaX, diyaY + 50, 0);
            g.drawImage(jyoti, jyotiX, jyotiY + 50, 0);
        } else if (diyaActive == true) {
            // In manual mode the up and down keys drive the diya along the same 50..142 arc used
            // in auto mode. Movement stops at the ends rather than reversing.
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

            // The coin moves left 10 pixels per frame and wraps back to X 90 once it passes below
            // 20.
            if (!(cx >= 20)) {
                cx = 90;
            } else {
                g.drawImage(coin, cx, cy + 50, 0);
                cx = cx - 10;
            }
        }


    }

    private void drawRoli(Graphics g) {
        if (roliActive == true) {

            g.setColor(255, 0, 0);
            g.fillRect(rx1, ry1 + 50, rlen1, 2);
            g.fillRect(rx1 - 5, ry1 + 81 + 50, rlen1, 3);

            // The roli mark grows 1 pixel per frame up to 6 pixels long.
            if (!(rlen1 >= 6)) {
                rlen1 = rlen1 + 1;
            }
        }

        g.drawImage(roli, roliX, roliY + 50, 0);

    }

    private void drawBell(Graphics gc) {
        if (bellActive == true) {

            // The bell swings by alternating a normal draw with a vertically flipped draw on each
            // frame.
            if (ringBell == true) {
                g.drawImage(bell2, bx2, by2 + 50, 0, 0);
                ringBell = false;
            } else if (ringBell == false) {

                g.drawImage(bell2, bx2, by2 + 50, 0, DirectGraphics.FLIP_VERTICAL);
                ringBell = true;
            }

        }
        gc.drawImage(bell, bellX, bellY + 50, 0);

    }

    /**
     * Restart: puts layout and flags back to their starting values. It does not clear the diya's
     * motion state, or num.
     */
    private void deletestuff() {

        selected = 0;
        platterY = 17;
        platterX = 5;
        ladduActive = false;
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
        diaspeed = 3;
    }

    /**
     * The thread reference is reused if one is set. hideNotify clears th, so a fresh thread is
     * normally made here.
     */
    public final void showNotify() {
        if (th == null) {
            th = new Thread(this);
        }
        th.start();
        pause = false;
        try {
            p1.start();
        } catch (Exception e) {
        }

    }

    public final void hideNotify() {
        if (th != null) {
            th = null;
        }
        pause = true;
        try {
            p1.stop();
        } catch (Exception e) {
        }

    }

    /**
     * Keys use the platform's negative codes: -1 up, -2 down, -3 left, -4 right, -5 fire, -6 and
     * -7 soft keys. y1 names the menu item under the pointer, and fire acts on it.
     */
    public final void keyPressed(int key) {
        if (key == -6) {
            return;
        } else if (key == -7) {
            if (pause == false) {

                if (fg == false) {
                    fg = true;
                    opx1 = x2;
                } else if (fg == true) {
                    fg = false;
                }
                if (fo == true) {
                    fo = false;
                    opx1 = x3;
                    y1 = "option";
                }
            }

        } else if (key == KEY_RIGHT_ARROW) {
            // With no menu open, right speeds up the aarti scroll and left pushes the text down 10
            // pixels.
            if (fg == false && fo == false) {
                if (diaspeed <= 10) {
                    diaspeed = diaspeed + 1;
                }
                return;
            }
            if (pause == false) {
                if (fg == true) {
                    if (opx1 == x8) {
                        opx1 = x5;
                        y1 = "pause";
                        return;
                    } else if (opx1 == x5) {
                        opx1 = x7;
                        y1 = "back";
                        return;
                    } else if (opx1 == x7) {
                        opx1 = x4;
                        y1 = "restart";
                        return;
                    } else if (opx1 == x4) {
                        opx1 = x3;
                        y1 = "option";
                        return;
                    } else if (opx1 == x3) {
                        opx1 = x2;
                        y1 = "select";
                        return;
                    }
                } else if (fo == true) {
                    if (sopx2 == sx6) {
                        sopx2 = sx5;
                        y1 = "sound";
                        return;
                    } else if (sopx2 == sx5) {
                        sopx2 = sx4;
                        y1 = "auto";
                        return;
                    } else if (sopx2 == sx4) {
                        sopx2 = sx2;
                        y1 = "selectoption";
                        return;
                    }
                }
            } else if (pause == true) {
                if (opx1 == x8) {
                    opx1 = rx;
                    y1 = "resume";
                    return;
                } else if (opx1 == rx) {
                    opx1 = x8;
                    y1 = "exit";
                    return;
                }
            }
        } else if (key == KEY_LEFT_ARROW) {
            if (fg == false && fo == false) {
                aartiY = aartiY + 10;
                return;
            }
            if (pause == false) {
                if (fg == true) {
                    if (opx1 == x2) {
                        opx1 = x3;
                        y1 = "option";
                        return;

                    } else if (opx1 == x3) {
                        opx1 = x4;
                        y1 = "restart";
                        return;
                    } else if (opx1 == x4) {
                        opx1 = x7;
                        y1 = "back";
                        return;
                    } else if (opx1 == x7) {
                        opx1 = x5;
                        y1 = "pause";
                        return;
                    } else if (opx1 == x5) {
                        opx1 = x8;
                        y1 = "exit";
                        return;
                    }
                } else if (fo == true) {
                    if (sopx2 == sx2) {
                        sopx2 = sx4;
                        y1 = "auto";
                        return;
                    } else if (sopx2 == sx4) {
                        sopx2 = sx5;
                        y1 = "sound";
                        return;
                    } else if (sopx2 == sx5) {
                        sopx2 = sx6;
                        y1 = "scroll";
                        return;
                    }
                }
            } else if (pause == true) {
                if (opx1 == rx) {
                    opx1 = x8;
                    y1 = "exit";
                    return;
                } else if (opx1 == x8) {
                    opx1 = rx;
                    y1 = "resume";
                    return;
                }
            }
        } else if (key == -5) {
            if (pause == false) {
                if (fg == true) {
                    if (y1.compareTo("select") == 0) {
                        fg = false;
                    } else if (y1.compareTo("option") == 0) {
                        fg = false;
                        fo = true;
                        y1 = "selectoption";


                    } else if (y1.compareTo("restart") == 0) {
                        fg = false;
                        opx1 = x2;
                        y1 = "select";
                        deletestuff();

                    } else if (y1.compareTo("back") == 0) {
                        fg = false;
                        opx1 = x2;
                        y1 = "select";
                        goBack = true;
                        new MainMenuCanvas(m, dis, this, null);

                    } else if (y1.compareTo("pause") == 0) {
                        y1 = "resume";
                        pause = true;
                        try {
                            if (p1 != null) {
                                p1.stop();
                            }
                        } catch (Exception e) {
                        }
                    } else if (y1.compareTo("exit") == 0) {
                        fg = false;
                        opx1 = x2;
                        y1 = "select";
                        quit = true;
                    }
                } else if (fo == true) {
                    if (y1.compareTo("selectoption") == 0) {
                        fo = false;
                        fg = true;
                        opx1 = x3;
                        y1 = "option";


                    } else if (y1.compareTo("auto") == 0) {
                        deletestuff();
                        fg = false;
                        opx1 = x2;
                        y1 = "select";
                        fo = false;
                        sopx2 = sx2;
                        y1 = "selectoption";
                        // Auto mode toggles. Turning it on seeds the diya, coin, roli and bell
                        // start values that the auto steps use, and auto goes back to its first
                        // step, so every run plays the whole sequence.
                        if (num == false) {
                            num = true;
                            auto = 1;

                            moveUp = false;
                            moveDown = false;
                            dx2 = 60;
                            dy2 = 50;
                            d1 = true;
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
                        } else if (num == true) {
                            num = false;

                        }


                    } else if (y1.compareTo("sound") == 0) {
                        fg = false;
                        opx1 = x2;
                        y1 = "select";

                        fo = false;
                        sopx2 = sx2;
                        y1 = "selectoption";


                        if (musicOn == true) {
                            try {
                                p1.stop();
                            } catch (Exception e) {
                            }

                            musicOn = false;
                        } else if (musicOn == false) {
                            try {
                                p1.start();
                            } catch (Exception e) {
                            }
                            musicOn = true;
                        }
                        return;
                    } else if (y1.compareTo("scroll") == 0) {
                        fg = false;
                        opx1 = x2;
                        y1 = "select";
                        sopx2 = sx2;
                        y1 = "selectoption";
                        fo = false;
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
                if (fg == false) {
                    if (selected == platterY) {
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
                if (y1.compareTo("resume") == 0) {
                    fg = false;
                    opx1 = x2;
                    y1 = "select";
                    pause = false;
                    try {
                        if (p1 != null) {
                            p1.start();
                        }
                    } catch (Exception e) {
                    }
                } else if (y1.compareTo("exit") == 0) {
                    quit = true;
                }
            }
        } else if (key == -2) {
            if (diyaActive == true) {
                moveUp = false;
                moveDown = true;
                return;
            }
            if (num == false) {
                // Up and down cycle the selection through the rows. The chosen item is nudged 5
                // pixels right and the previous one is moved back. When the garland is active it
                // is skipped. Row moves are disabled while auto mode runs, and while the diya is
                // active these keys move the diya instead.
                if (selected == 0) {
                    selected = platterY;
                    platterX += 5;
                } else if (selected == platterY) {
                    selected = coconutY;
                    coconutX += 5;
                    platterX -= 5;
                } else if (selected == coconutY) {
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
            if (num == false) {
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

    /**
     * Held keys repeat only while no menu is open, so menu navigation moves one step per press.
     */
    public final void keyRepeated(int key) {
        if (fg == false && fo == false) {
            keyPressed(key);
        }
    }

    public final void keyReleased(int key) {
        if (key == KEY_RIGHT_ARROW) {
            diaspeed = 3;
        }
    }
}
