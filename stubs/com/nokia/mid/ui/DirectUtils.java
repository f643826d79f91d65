/*
 * Stand-in for the Nokia UI API's DirectUtils, which no registry serves. Its DirectGraphics draws
 * on the given Graphics with MIDP 2.0's drawRegion: the image is flipped first, then rotated.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class DirectUtils {

    private static final int[] TURNS = {Sprite.TRANS_NONE, Sprite.TRANS_ROT90, Sprite.TRANS_ROT180, Sprite.TRANS_ROT270};
    private static final int[] MIRRORED_TURNS = {Sprite.TRANS_MIRROR, Sprite.TRANS_MIRROR_ROT90, Sprite.TRANS_MIRROR_ROT180, Sprite.TRANS_MIRROR_ROT270};

    private DirectUtils() {
    }

    public static DirectGraphics getDirectGraphics(final Graphics g) {
        return new DirectGraphics() {
            public void drawImage(Image img, int x, int y, int anchor, int manipulation) {
                boolean horizontal = (manipulation & FLIP_HORIZONTAL) != 0;
                boolean vertical = (manipulation & FLIP_VERTICAL) != 0;
                // Quarter turns clockwise: a vertical flip is a mirror turned half way, and
                // each counter-clockwise quarter turn is three clockwise ones.
                int degrees = manipulation & ~(FLIP_HORIZONTAL | FLIP_VERTICAL);
                // Degrees off a multiple of 90 are truncated; Nokia's throws
                // IllegalArgumentException.
                int turns = ((vertical ? 2 : 0) + 4 - (degrees / 90) % 4) % 4;
                int transform = (horizontal != vertical) ? MIRRORED_TURNS[turns] : TURNS[turns];
                g.drawRegion(img, 0, 0, img.getWidth(), img.getHeight(), transform, x, y,
                        anchor == 0 ? Graphics.TOP | Graphics.LEFT : anchor);
            }
        };
    }
}
