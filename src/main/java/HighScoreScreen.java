/*
 * Shows the single stored high score. Each paint opens the record store "highscore1", creating it
 * if it is absent. It reads record 1 as a UTF name followed by an int, draws both in white on a
 * black 320x240 buffer, closes the store, and draws the buffer turned 270 degrees. Key code -7
 * builds a new StartMenuCanvas, and every key press repaints, which reads the store again.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

public final class HighScoreScreen extends FullCanvas {

    public MyMidlet midlet;
    public Display display;
    /**
     * Opened and closed inside every paint, so it is only meaningful while paint is running.
     */
    public RecordStore recordStore;
    public Image buffer, backImage;
    public DirectGraphics graphics;

    public HighScoreScreen(MyMidlet _midlet, Display _display, StartMenuCanvas startMenuCanvas) {
        midlet = _midlet;
        display = _display;

        try {
            backImage = Image.createImage("/Image/MENU/back_text.png");
        } catch (Exception e) {
        }

        display.setCurrent(this);
    }

    public final void showNotify() {
    }

    public final void hideNotify() {
    }

    public final void paint(Graphics g) {
        graphics = DirectUtils.getDirectGraphics(g);
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, getWidth(), getHeight());
        int numRecords = 0;
        DataInputStream di = null;
        ByteArrayInputStream bi = null;
        byte[] recBuffer = null;

        // Created on the first paint and reused; it is filled black before each redraw.
        if (buffer == null) {
            buffer = Image.createImage(320, 240);
        }
        Graphics g3 = buffer.getGraphics();
        g3.setColor(0);
        g3.fillRect(0, 0, 320, 240);
        g3.setColor(255, 255, 255);

        try {
            // The true argument creates the store if it is missing. If opening throws, the calls
            // below throw as well and are caught, so only the black background is drawn.
            recordStore = RecordStore.openRecordStore("highscore1", true);
        } catch (Exception e) {
        }

        try {
            numRecords = recordStore.getNumRecords();
            if (numRecords > 0) {
                g3.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                g3.drawString("HIGH SCORE", (getWidth() / 2) + 50, getHeight() / 2 - 30, Graphics.TOP | Graphics.HCENTER);

                // The record is copied into the start of this 200-byte array. A longer record
                // makes getRecord throw, and the catch then leaves only the heading drawn.
                recBuffer = new byte[200];
                bi = new ByteArrayInputStream(recBuffer);
                di = new DataInputStream(bi);

                String name;
                int highScore;

                // Only record id 1 is read. Its bytes must be a writeUTF name followed by
                // writeInt, in that order.
                recordStore.getRecord(1, recBuffer, 0);
                name = di.readUTF();
                highScore = di.readInt();
                bi.reset();
                di.close();
                // The name and the score are joined by spaces and centred together at the middle
                // of the canvas.
                g3.drawString(name + "           " + highScore, getWidth() / 2, getHeight() / 2, Graphics.TOP | Graphics.HCENTER);

            } else {
                g3.drawString("No High Score Yet", (getWidth() / 2) + 50, getHeight() / 2 - 30, Graphics.TOP | Graphics.HCENTER);
            }
        } catch (Exception e) {
        }
        // Closing sits in its own try, so it is still attempted when reading has failed.
        try {
            recordStore.closeRecordStore();
        } catch (Exception e) {
        }

        graphics.drawImage(buffer, 0, 0, 0, 270);

        g.setColor(255, 255, 255);
        // The white 15x35 box is drawn on the unturned canvas after the buffer, and the back label
        // sits 5 pixels inside it.
        g.fillRect(getWidth() - 15, 275, 15, 35);
        g.drawImage(backImage, getWidth() - 15 + 5, 275 + 5, 0);
    }

    public final void keyPressed(int keyCode) {

        switch (keyCode) {

            case -7: // back to the start menu
                new StartMenuCanvas(midlet, display);
                break;

            default:
                break;
        }

        repaint();
    }
}
