/*
 * Stand-in for the Nokia UI API's DirectGraphics, which no registry serves. The manipulation is
 * a counter-clockwise rotation in degrees (0, 90, 180 or 270) combined with the flip flags.
 */
package com.nokia.mid.ui;

import javax.microedition.lcdui.Image;

public interface DirectGraphics {

    int FLIP_HORIZONTAL = 0x2000;
    int FLIP_VERTICAL = 0x4000;

    void drawImage(Image img, int x, int y, int anchor, int manipulation);
}
