import com.nokia.mid.ui.DirectGraphics;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The player rocket. It also tracks up to two projectiles, whose x resets to the 190 sentinel when
 * idle. A value of 170 or more means the projectile has left the screen and is respawned at the
 * rocket.
 */
public final class Sprite {

    public int x, y, shadowX, shadowY, animX, animY, phase;
    public Image currentImage;
    public Image frameImageA, frameImageB, frameImageC;
    public RocketGameCanvas state;

    public Sprite(int x, int y,
            Image frameImageA, Image frameImageB, Image frameImageC,
            RocketGameCanvas state) {
        this.x = x;
        this.y = y;
        this.state = state;
        this.frameImageA = frameImageA;
        this.frameImageB = frameImageB;
        this.frameImageC = frameImageC;
        this.animX = 190;
        this.animY = 1000;
        this.shadowY = 1000;
        this.shadowX = 190;
        this.phase = 0;
    }

    /**
     * Projectiles are drawn only when the double-rocket mode is on. animY and shadowY split by 5
     * pixels per frame, making an upward and a vertically flipped downward shot.
     */
    public final void draw(Image frameImage, Graphics g, boolean isDoubleRocket,
            boolean isRocketFired, DirectGraphics dg, boolean rocketFired3) {
        this.currentImage = frameImage;
        if (!isRocketFired) {
            animX = 190;
            animY = 1000;
            shadowY = 1000;
        } else if (isRocketFired && isDoubleRocket) {
            // The check is 170 or more so that the 190 rest value also triggers a respawn at the
            // rocket's position.
            if (animX >= 170) {
                animX = x;
                animY = y - 10;
                shadowY = y + 10;
            }
            g.drawImage(frameImageC, animX, animY, Graphics.TOP | Graphics.LEFT);
            dg.drawImage(frameImageC, animX, shadowY, Graphics.TOP | Graphics.LEFT, DirectGraphics.FLIP_VERTICAL);
            if (state.fastActive == true) {
                // Shots advance 40 pixels per frame when fastActive is set and 20 otherwise,
                // matching advanceFast and advance.
                animX += 40;
            } else {
                animX += 20;
            }
            animY -= 5;
            shadowY += 5;
        }
        g.drawImage(frameImage, x, y, Graphics.TOP | Graphics.LEFT);
        if (!rocketFired3) {
            shadowX = 190;
        } else if (rocketFired3 && isDoubleRocket) {
            if (shadowX >= 170) {
                shadowX = x + 20;

            }
            g.drawImage(frameImage, shadowX, y, Graphics.TOP | Graphics.LEFT);
            if (state.fastActive == true) {
                shadowX += 40;
            } else {
                shadowX += 20;
            }
        }

        if (isDoubleRocket) {
            // phase alternates between frames A and B on each draw to animate the exhaust.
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

    public final int imageHeight() {
        // This needs draw to have been called first. Until then currentImage is null.
        return currentImage.getHeight();
    }

    public final int imageWidth() {
        return currentImage.getWidth();
    }
}
