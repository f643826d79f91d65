/*
 * Draws "Loading....." in black on a white 208x176 off-screen image that is created once and
 * reused, and shows it turned 270 degrees; the 320x240 fill is limited to the image size, and
 * every paint also prints a console line.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LoadingScreen extends FullCanvas {

    public DirectGraphics graphics;
    public Image buffer;

    public final void paint(Graphics g) {
        System.out.println("in loadit");
        graphics = DirectUtils.getDirectGraphics(g);
        if (buffer == null) {
            buffer = Image.createImage(208, 176);
        }
        Graphics g1 = buffer.getGraphics();
        g1.setColor(255, 255, 255);
        g1.fillRect(0, 0, 320, 240);
        g1.setColor(0);
        g1.drawString("Loading.....", 30, 50, 0);
        graphics.drawImage(buffer, 0, 0, 0, 270);
    }
}
