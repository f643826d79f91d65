/*
 * Holds a rocket's position and draws it each frame with optional extra shots. RocketGameCanvas
 * calls draw with flags for launched, three-way and double-rocket modes. draw draws the rocket at
 * x,y, adds two diagonal shots or a second rocket while launched, and alternates the flame
 * overlays A and B. Shots move 20 or 40 pixels per draw depending on game.fastActive and restart
 * from the rocket once they reach x 170. imageHeight and imageWidth read the frame that was last
 * passed to draw.
 */
import com.nokia.mid.ui.DirectGraphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sprite {

    /**
     * shotX and secondRocketX rest at 190 and the shot y values at 1000 while idle. phase switches
     * between 0 and 1 to pick the flame frame.
     */
    public int x, y, secondRocketX, downShotY, shotX, upShotY, phase;
    public Image currentImage;
    /**
     * A and B are the alternating flame overlays; C is the three-way shot image.
     */
    public Image frameImageA, frameImageB, frameImageC;
    public RocketGameCanvas game;

    public Sprite(int x, int y,
            Image frameImageA, Image frameImageB, Image frameImageC,
            RocketGameCanvas game) {
        this.x = x;
        this.y = y;
        this.game = game;
        this.frameImageA = frameImageA;
        this.frameImageB = frameImageB;
        this.frameImageC = frameImageC;
        // Starting at 190, which is at least 170, makes the first active draw restart the shots
        // from the rocket.
        this.shotX = 190;
        this.upShotY = 1000;
        this.downShotY = 1000;
        this.secondRocketX = 190;
        this.phase = 0;
    }

    /**
     * Three-way shots are drawn only while the rocket is launched. upShotY and downShotY split by 5
     * pixels per frame, making an upward and a vertically flipped downward shot.
     */
    public final void draw(Image frameImage, Graphics g, boolean launched,
            boolean threeWay, DirectGraphics dg, boolean doubleRocket) {
        // Kept for imageHeight and imageWidth.
        this.currentImage = frameImage;
        if (!threeWay) {
            // Turning three-way off puts the shots back to their idle values, so the next use
            // restarts from the rocket.
            shotX = 190;
            upShotY = 1000;
            downShotY = 1000;
        } else if (threeWay && launched) {
            // Restart example: with the rocket at x 10, the shot is drawn at 10, 30, up to 150,
            // then reaches 170 and restarts at the rocket's x on the next draw.
            if (shotX >= 170) {
                shotX = x;
                upShotY = y - 10;
                downShotY = y + 10;
            }
            g.drawImage(frameImageC, shotX, upShotY, Graphics.TOP | Graphics.LEFT);
            // The same shot image is flipped vertically for the lower shot.
            dg.drawImage(frameImageC, shotX, downShotY, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_VERTICAL);
            if (game.fastActive == true) {
                shotX += 40;
            } else {
                shotX += 20;
            }
            // The two shots move 5 pixels further apart vertically each draw.
            upShotY -= 5;
            downShotY += 5;
        }
        // The rocket is drawn after the shots, so it covers them where they overlap.
        g.drawImage(frameImage, x, y, Graphics.TOP | Graphics.LEFT);
        if (!doubleRocket) {
            // Only the x is reset; y always follows the main rocket.
            secondRocketX = 190;
        } else if (doubleRocket && launched) {
            if (secondRocketX >= 170) {
                // The second rocket starts 20 pixels ahead of the main one.
                secondRocketX = x + 20;

            }
            g.drawImage(frameImage, secondRocketX, y, Graphics.TOP | Graphics.LEFT);
            if (game.fastActive == true) {
                secondRocketX += 40;
            } else {
                secondRocketX += 20;
            }
        }

        // The flame is drawn at an offset of (+3, +2). phase keeps its value between calls, so the
        // frames alternate A, B, A from one draw to the next.
        if (launched) {
            if (phase == 0) {
                g.drawImage(frameImageA, x + 3, y + 2, Graphics.TOP | Graphics.LEFT);
                phase = 1;
            } else if (phase == 1) {
                g.drawImage(frameImageB, x + 3, y + 2, Graphics.TOP | Graphics.LEFT);
                phase = 0;
            }

        }
    }

    /**
     * Updates the X attribute of the sprite position by +20
     */
    public final void advance() {
        x += 20;
    }

    public final void advanceFast() {
        // Moves twice as far per call as advance.
        x += 40;
    }

    /**
     * Updates the Y attribute of the sprite position by -amount
     */
    public final void raise(int amount) {
        y -= amount;
    }

    /**
     * Updates the Y attribute of the sprite position by +amount
     */
    public final void lower(int amount) {
        y += amount;
    }

    /**
     * Relies on draw having set currentImage; before the first draw it is null.
     */
    public final int imageHeight() {
        return currentImage.getHeight();
    }

    public final int imageWidth() {
        return currentImage.getWidth();
    }
}
