/*
 * Shows a full-screen menu of four icons (exit, sound, entertainment, puja) in one row at
 * mid-height, with a pointer that the left and right keys move among them in a wrap-around cycle.
 * The pointer's x coordinate pX is also the selection state: each key press maps the current pX to
 * the next slot and sets pY and the selected name with it, so all three must change together. The
 * select key acts on the selected name: it opens another canvas, toggles the midlet's shared sound
 * flag, or calls the midlet's end routine. The border artwork comes from static images of
 * SplashCanvas, which must be loaded before this canvas paints.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainMenuCanvas2 extends FullCanvas {

    /**
     * Wraps the Graphics of the current paint call; paint reassigns it before drawBorder uses it,
     * so it only has meaning during painting.
     */
    public DirectGraphics dg;
    public MyMidlet midlet;
    public Display display;
    /**
     * pX is one of 70, 90, 110 or 130, the x at which paint centres the exit, sound, entertainment
     * and puja icons; pY is the pointer's height for that item, drawn 50 pixels lower.
     */
    public int pX, pY;
    public Image pujaImage, entertainImage, soundOnImage, soundOffImage;
    /**
     * Static, so each new instance reloads these images and replaces the ones every instance
     * shares.
     */
    public static Image exitImage, shankImage,gameTxtImage,quizTxtImage,backTxtImage;
    /**
     * Holds one of "puja", "entertain", "sound" or "exit"; keyPressed matches these exact strings.
     */
    public String selected;

    /*
     * Creates the main menu canvas
     */
    public MainMenuCanvas2(MyMidlet midlet, Display display) {
        this.midlet = midlet;
        this.display = display;
        // Starts on the puja slot, the rightmost icon, so pX, pY and selected agree from the first
        // paint.
        pX = 130;
        pY = 70;
        selected = "puja";
        try {
            pujaImage = Image.createImage("/Image/firstcanvas/puja.png");
            entertainImage = Image.createImage("/Image/firstcanvas/entertainment.png");
            exitImage = Image.createImage("/Image/firstcanvas/exit.png");
            shankImage = Image.createImage("/Image/firstcanvas/shank.png");
            gameTxtImage = Image.createImage("/Image/firstcanvas/game_txt.png");
            quizTxtImage = Image.createImage("/Image/firstcanvas/quiz_txt.png");
            soundOffImage = Image.createImage("/Image/firstcanvas/sound_off.png");
            soundOnImage = Image.createImage("/Image/firstcanvas/sound_on.png");
            
            Image.createImage("/Image/MENU/select_text.png");
            Image.createImage("/Image/MENU/option_text.png");
            Image.createImage("/Image/MENU/exit_text.png");
            Image.createImage("/Image/MENU/pause_text.png");
            backTxtImage = Image.createImage("/Image/MENU/back_text.png");
            Image.createImage("/Image/MENU/pointer.png");

        } catch (Exception e) {
            System.out.println(e + " Images not loaded");
            return;
        }
        display.setCurrent(this);
    }

    public final void paint(Graphics g) {
        // Calls play_snd on every repaint while sound is enabled, and every key press ends in a
        // repaint.
        if (midlet.soundEnabled) {
            midlet.play_snd();
        }
        // Must come before drawBorder, which draws through dg.
        dg = DirectUtils.getDirectGraphics(g);
        drawBorder(g);
        g.drawImage(exitImage, 70, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        // The sound icon follows the current flag, so a toggle followed by a repaint swaps the
        // picture.
        g.drawImage((midlet.soundEnabled) ? soundOnImage : soundOffImage, 90, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        g.drawImage(entertainImage, 110, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        g.drawImage(pujaImage, 130, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        
        // The pointer is drawn at pX and 50 below pY; on the puja slot it sits at (130, 120),
        // while the icons sit at half the screen height.
        g.drawImage(shankImage, pX, pY+50, Graphics.HCENTER | Graphics.VCENTER);
    }

    private void drawBorder(Graphics g) {

              // Fills the screen red, then places three border images; the same pictures are
              // reused with FLIP_HORIZONTAL and FLIP_VERTICAL so each left or bottom piece mirrors
              // the unflipped one.
              g.setColor(205, 8, 9);
            g.fillRect(0, 0, getWidth(), getHeight());
            dg.drawImage(SplashCanvas.topBorderImage, getWidth() - SplashCanvas.topBorderImage.getWidth() + 3, 0,
                    0, 0);

            dg.drawImage(SplashCanvas.topBorderImage, 0, 0,
                    0, DirectGraphics.FLIP_HORIZONTAL);

            dg.drawImage(SplashCanvas.sideBorderImage, SplashCanvas.topBorderImage.getWidth(), 0,
                    0, 0);

            dg.drawImage(SplashCanvas.sideBorderImage, SplashCanvas.topBorderImage.getWidth(),
                    this.getHeight() - SplashCanvas.sideBorderImage.getHeight()+3, 0, DirectGraphics.FLIP_VERTICAL);

            dg.drawImage(SplashCanvas.borderImage, this.getWidth() - (SplashCanvas.topBorderImage.getWidth() + SplashCanvas.borderImage.getWidth()) + 2,
                    SplashCanvas.sideBorderImage.getHeight(), 0, 0);

            dg.drawImage(SplashCanvas.borderImage, SplashCanvas.topBorderImage.getWidth(), SplashCanvas.sideBorderImage.getHeight(),
                    0, DirectGraphics.FLIP_HORIZONTAL);
            dg.drawImage(SplashCanvas.borderImage, this.getWidth() - (SplashCanvas.topBorderImage.getWidth() + SplashCanvas.borderImage.getWidth()) + 2,
                    getHeight() - (SplashCanvas.sideBorderImage.getHeight() + SplashCanvas.borderImage.getHeight() - 3),
                    0, DirectGraphics.FLIP_VERTICAL);

            dg.drawImage(SplashCanvas.borderImage, SplashCanvas.topBorderImage.getWidth(),
                    getHeight() - (SplashCanvas.sideBorderImage.getHeight() + SplashCanvas.borderImage.getHeight() - 3), 0,
                    DirectGraphics.FLIP_HORIZONTAL | DirectGraphics.FLIP_VERTICAL);
    }

    /**
     * This function is called once the mainmenu canvas is made visible. It
     * starts the playing of the music.
     */
    public final void showNotify() {
        // Plays only if sound is on, while hideNotify stops sound whether or not it is on.
        if (midlet.soundEnabled) {
            midlet.play_snd();
        }
    }

    /**
     * This function is called once the mainmenu canvas is made invisible. It
     * stops the playing of the music.
     */
    public final void hideNotify() {
        midlet.stop_snd();
    }

    // user gets input through right and left key for the selection of the main menu list.
    public final void keyPressed(int keyCode) {
        switch (keyCode) {
            case -5: // select key
                // A compareTo result of 0 means the strings are equal, so each branch matches one
                // of the four names the arrow keys set.
                if (selected.compareTo("puja") == 0) {
                    new MainMenuCanvas(midlet, display,null,null);
                } else if (selected.compareTo("entertain") == 0) {
                    new HomeCanvas(midlet, display,null,null);
                    
                } else if (selected.compareTo("sound") == 0) {
                    try {
                        // Flips the midlet-wide flag and starts or stops sound to match; the
                        // repaint at the end of keyPressed redraws the icon.
                        if (midlet.soundEnabled) {
                            midlet.soundEnabled = false;
                            midlet.stop_snd();
                        } else if (!midlet.soundEnabled) {
                            midlet.soundEnabled = true;
                            midlet.play_snd();
                        }
                    } catch (Exception e) {
                        System.out.println(e);
                    }
                } else if (selected.compareTo("exit") == 0) {
                    midlet.showEndAd();
                }
                break;

            // The rightward cycle is exit (70), sound (90), entertain (110), puja (130), then back
            // to exit.
            case KEY_RIGHT_ARROW:
                // Each branch tests the old pX and only one runs; any other pX leaves the
                // selection unchanged.
                if (pX == 70) {
                    pX = 90;
                    pY = 50;
                    selected = "sound";
                } else if (pX == 90) {
                    pX = 110;
                    pY = 40;
                    selected = "entertain";
                }
                else if (pX == 110) {
                    pX = 130;
                    pY = 70;
                    selected = "puja";
                }else if (pX == 130) {
                    pX = 70;
                    pY = 75;
                    selected = "exit";
                }
                break;
            // The exact reverse of the right-arrow cycle: puja at 130 goes to entertain at 110,
            // and exit at 70 wraps to puja at 130.
            case KEY_LEFT_ARROW:
                  if (pX == 130) {
                    pX = 110;
                    pY = 40;
                    selected = "entertain";
                } else if (pX == 110) {
                    pX = 90;
                    pY = 50;
                    selected = "sound";
                }
                else if (pX == 90) {
                    pX = 70;
                    pY = 75;
                    selected = "exit";
                }else if (pX == 70) {
                    pX = 130;
                    pY = 70;
                    selected = "puja";
                }
                break;
        }
        repaint();
    }
}
