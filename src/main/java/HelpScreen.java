/*
 * Shows four pages of game instructions. Each page's text is drawn into a 320x240 off-screen
 * image, which is then drawn onto the canvas turned 270 degrees through Nokia DirectGraphics. The
 * helpPage field picks the page that paint draws. keyPressed moves helpPage within 1..4 and asks
 * for a repaint. Key code -7 instead builds a new StartMenuCanvas with the same midlet and
 * display. The constructor loads the two images once and makes this canvas current, so building
 * the object is enough to show it.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HelpScreen
        extends FullCanvas {

    /**
     * Kept so they can be handed to StartMenuCanvas when leaving this screen.
     */
    public MyMidlet midlet;
    public Display display;
    /**
     * buffer is created on the first paint and reused after that. The two images are loaded only
     * in the constructor and stay null if loading fails.
     */
    public Image backTextImage, buffer, pointerImage;
    /**
     * One-based page number that keyPressed keeps within 1..4; any other value would make paint
     * draw an empty white page.
     */
    public int helpPage;
    /**
     * Fetched again at every paint, because it wraps the Graphics that the system passes in for
     * that paint.
     */
    public DirectGraphics graphics;

    public HelpScreen(MyMidlet _midlet, Display _display) {
        midlet = _midlet;
        display = _display;

        helpPage = 1;

        // A failed load is swallowed here, so the screen still opens.
        try {
            pointerImage = Image.createImage("/Image/MENU/pointer.png");
            backTextImage = Image.createImage("/Image/MENU/back_text.png");
        } catch (Exception ex) {
        }

        // Switches the display to this screen as soon as it is built.
        display.setCurrent(this);
    }

    public final void showNotify() {
    }

    public final void hideNotify() {
    }

    /**
     * Clears the real canvas to white and redraws the current page into the buffer. It then draws
     * the buffer turned 270 degrees, and last draws the back label on top at the right edge.
     */
    public final void paint(Graphics g) {

        graphics = DirectUtils.getDirectGraphics(g);
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());

        // The buffer has a fixed size of 320x240 whatever the screen size is, and it is created
        // only once.
        if (buffer == null) {
            buffer = Image.createImage(320, 240);
        }
        Graphics g3 = buffer.getGraphics();
        // The buffer is cleared on every paint so text from the previously shown page does not
        // remain.
        g3.setColor(255, 255, 255);
        g3.fillRect(0, 0, 320, 240);

        // Rows are 20 pixels apart. Labels go in blue at x 2 and their values in black at x 100,
        // on the same y.
        if (helpPage == 1) {
            g3.setColor(0);
            g3.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            // An anchor of 0 acts as TOP|LEFT, so the heading starts at half the canvas width
            // rather than being centred there.
            g3.drawString("GAME HELP", getWidth() / 2, 0, 0);

            g3.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

            g3.drawString("Users have to burst bubbles with rocket and earn points.", 2, 20, 0);

            g3.setColor(0, 0, 255);
            g3.drawString("Left Movement", 2, 40, 0);
            g3.setColor(0, 0, 0);
            g3.drawString("UP Key Press", 100, 40, 0);

            g3.setColor(0, 0, 255);
            g3.drawString("Right Movement", 2, 60, 0);
            g3.setColor(0, 0, 0);
            g3.drawString("DOWN Key Press", 100, 60, 0);

            g3.setColor(0, 0, 255);
            g3.drawString("Rocket Fire", 2, 80, 0);
            g3.setColor(0, 0, 0);
            g3.drawString("CENTER Key Press", 100, 80, 0);

            g3.setColor(0, 0, 255);
            g3.drawString("Bubbles carry the following objects:", 2, 100, 0);

            g3.drawString("Gold Coin", 2, 120, 0);
            g3.setColor(0, 0, 0);
            g3.drawString("score +50 Points", 100, 120, 0);

            g3.setColor(0, 0, 255);
            g3.drawString("Silver Coin", 2, 140, 0);
            g3.setColor(0, 0, 0);
            g3.drawString("score +25 Points", 100, 140, 0);

            
            // The pointer is centred at half the canvas width, at y 170 in the buffer, below the
            // last text row at 140.
            g3.drawImage(pointerImage, getWidth() / 2, 170, Graphics.VCENTER | Graphics.HCENTER);

        } else if (helpPage == 2) {
            g3.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

            g3.setColor(0, 0, 255);
            g3.drawString("Small Bomb", 2, 0, 0);
            g3.setColor(0, 0, 0);
            g3.drawString("score -10 Points", 100, 0, 0);
            g3.drawString("Health -2 Points", 100, 20, 0);

            g3.setColor(0, 0, 255);
            g3.drawString("Big Bomb", 2, 40, 0);
            g3.setColor(0, 0, 0);
            g3.drawString("score -100 Points", 100, 40, 0);
            g3.drawString("Health -5 Points", 100, 60, 0);

            g3.setColor(0, 0, 255);
            g3.drawString("Gift Hamper", 2, 80, 0);
            g3.setColor(0, 0, 0);
            g3.drawString("score +5 Points", 100, 80, 0);
            g3.drawString("Health +1 Points", 100, 100, 0);

            g3.setColor(0, 0, 255);
            g3.drawString("Seven Star", 2, 120, 0);
            g3.setColor(0, 0, 0);
            g3.drawString("score +100 Points", 100, 120, 0);
            g3.drawString("Health +5 Points", 100, 140, 0);

            g3.drawImage(pointerImage, getWidth() / 2, 170, Graphics.VCENTER | Graphics.HCENTER);

        } else if (helpPage == 3) {
            g3.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            g3.setColor(0);
            g3.drawString("LEVEL 1", 2, 0, 0);

            g3.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            g3.setColor(0, 0, 255);
            g3.drawString("Life", 2, 20, 0);
            g3.setColor(0, 0, 0);
            g3.drawString("1", 20, 20, 0);
            g3.setColor(0, 0, 255);
            g3.drawString("Health", 50, 20, 0);
            g3.setColor(0, 0, 0);
            g3.drawString("10", 100, 20, 0);

            g3.setColor(0, 0, 255);
            g3.drawString("Score 1000 Points, move to Level 2", 2, 40, 0);

            g3.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            g3.setColor(0);
            g3.drawString("LEVEL 2", 2, 60, 0);

            g3.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            g3.setColor(0, 0, 255);
            g3.drawString("Life", 2, 80, 0);
            g3.setColor(0, 0, 0);
            g3.drawString("2", 20, 80, 0);
            g3.setColor(0, 0, 255);
            g3.drawString("Health", 50, 80, 0);
            g3.setColor(0, 0, 0);
            g3.drawString("10", 100, 80, 0);

            g3.setColor(0, 0, 255);
            g3.drawString("Speed faster of bubbles", 2, 100, 0);
            g3.drawString("Seven star and money bubbles dodge", 2, 120, 0);

            g3.drawImage(pointerImage, getWidth() / 2, 170, Graphics.VCENTER | Graphics.HCENTER);

            // Drawn in the blue set for the line at y 100, because the calls in between do not
            // change the colour.
            g3.drawString("New Objects :", 2, 140, 0);

        } else if (helpPage == 4) {
            g3.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

            g3.setColor(0, 0, 255);
            g3.drawString("Money", 2, 0, 0);
            g3.setColor(0, 0, 0);
            g3.drawString("Life +1", 100, 0, 0);

            g3.setColor(0, 0, 255);
            g3.drawString("Fast", 2, 20, 0);
            g3.setColor(0, 0, 0);
            g3.drawString("Rocket speed faster", 100, 20, 0);

            g3.setColor(0, 0, 255);
            g3.drawString("3 way shoot", 2, 40, 0);
            g3.setColor(0, 0, 0);
            g3.drawString("Rocket go in 3 ways", 100, 40, 0);

            g3.setColor(0, 0, 255);
            g3.drawString("Score 2000 Points, move to Level #,", 2, 60, 0);

            g3.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
            g3.setColor(0);
            g3.drawString("LEVEL 3", 2, 80, 0);

            g3.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
            g3.setColor(0, 0, 255);
            g3.drawString("Life", 2, 100, 0);
            g3.setColor(0, 0, 0);
            g3.drawString("3", 20, 100, 0);
            g3.setColor(0, 0, 255);
            g3.drawString("Health", 50, 100, 0);
            g3.setColor(0, 0, 0);
            g3.drawString("10", 100, 100, 0);

            g3.setColor(0, 0, 255);
            g3.drawString("New Objects :", 2, 120, 0);

            g3.setColor(0, 0, 255);
            g3.drawString("2 rocket", 2, 140, 0);
            g3.setColor(0, 0, 0);
            g3.drawString("double rocket", 100, 140, 0);

            g3.setColor(0, 0, 255);
            g3.drawString("Score 3000 and  Win Game", 2, 160, 0);
        }

        // Manipulation 270 turns the buffer before drawing it. The x of -30 shifts the turned
        // image left, and anchor 0 places it by its top-left corner.
        graphics.drawImage(buffer, -30, 0, 0, 270);

        // Drawn on the unturned canvas after the buffer, so the green 10x25 box and the label sit
        // on top of it. The label starts 2 pixels into the box.
        g.setColor(204, 219, 150);
        g.fillRect(getWidth() - 10, 285, 10, 25);
        g.drawImage(backTextImage, getWidth() - 10 + 2, 285, 0);
    }

    /**
     * Every key ends in a repaint, including keys that change nothing.
     */
    public final void keyPressed(int keyCode) {

        switch (keyCode) {

            case -7: // back to the start menu
                // Building the StartMenuCanvas hands control to it. This screen keeps no reference
                // to it.
                new StartMenuCanvas(midlet, display);
                break;
            case KEY_RIGHT_ARROW: // previous page
                // The page stops at 1. For example, pressing this key on page 1 leaves helpPage at
                // 1.
                if (helpPage > 1) {
                    helpPage--;
                }
                break;
            case KEY_LEFT_ARROW: // next page
                // The page stops at 4, so pressing this key on the last page changes nothing.
                if (helpPage < 4) {
                    helpPage++;
                }
                break;
            default:
                break;
        }

        repaint();
    }
}
