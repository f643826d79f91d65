/*
 * Shows the mantra text from /text/mantra.txt as pages of a scrolled view. On the first paint,
 * buildTextImage lays the text out once into a 320x680 image. Every paint draws that image turned
 * 270 degrees, shifted sideways by scroll and clipped to a framed window, then draws arrow
 * pointers, a page counter and a back label. keyPressed moves scroll through a table of offsets
 * and keeps pageNo in step with it. Sound starts on showNotify and on each paint when
 * midlet.soundEnabled is true, and stops on hideNotify. Key code -7 builds a MantraMenuCanvas and
 * passes it this screen.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MantraScreen extends FullCanvas {

    public MyMidlet midlet;
    public Display display;
    public Image pointerImage, backTextImage, textImage, counterImage;
    public InputStream stream;
    /**
     * Fixed-size buffer for the raw text bytes.
     */
    public byte textBytes[] = new byte[1169];
    public String str, text, tempStr;
    public DirectGraphics graphics;
    /**
     * scroll is the sideways offset of the text image; the table values -510, -255, -120 and 60 go
     * with pages 1, 2, 3 and 5. menuX and menuY place the back label.
     */
    public int scroll, pageNo, pageCount, menuX, menuY;

    public MantraScreen(MyMidlet myMidlet, Display _display, int _scroll) {
        midlet = myMidlet;
        display = _display;

        // Uses the canvas width as it is when the constructor runs.
        menuX = getWidth() - 10;
        menuY = 280;

        loadImage();

        pageCount = 5;
        pageNo = 1;
        scroll = _scroll;
        // Maps the incoming scroll to a page number. A value not in the table keeps pageNo at 1;
        // for example, 60 gives page 5.
        if (scroll == -510) {
            pageNo = 1;
        } else if (scroll == -255) {
            pageNo = 2;
        } else if (scroll == -120) {
            pageNo = 3;
        } else if (scroll == 60) {
            pageNo = 5;
        }

        // Showing this screen right away means that constructing it is enough to switch to it.
        display.setCurrent(this);
    }

    private void loadImage() {
        try {
            pointerImage = Image.createImage("/Image/MENU/pointer2.png");
            backTextImage = Image.createImage("/Image/MENU/back_text.png");

            // At most 1169 bytes are read, so any text past that is dropped. The String is built
            // from the whole array, so unfilled bytes become trailing characters.
            stream = getClass().getResourceAsStream("/text/mantra.txt");

            try {
                MyMidlet.readFully(stream, textBytes);
                str = new String(textBytes);
                stream.close();

            } catch (Exception e) {
            }

        } catch (Exception e) {
        }
    }

    /**
     * Nulling textImage makes the next paint rebuild the text layout, and counterImage is
     * recreated by drawPageCounter. The two images from loadImage are loaded only by the
     * constructor.
     */
    public final void releaseImages() {
        pointerImage = null;
        backTextImage = null;
        textImage = null;
        counterImage = null;
    }

    public final void showNotify() {

        if (midlet.soundEnabled == true) {
            midlet.play_snd();
        }

    }

    public final void hideNotify() {

        midlet.stop_snd();

    }

    /**
     * Starts the sound on every repaint when sound is enabled, not only when the screen is shown.
     */
    public final void paint(Graphics g) {
        if (midlet.soundEnabled == true) {
            midlet.play_snd();
        }
        graphics = DirectUtils.getDirectGraphics(g);

        try {
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, 240, 320);
            // Does nothing after the first paint, because textImage is already built.
            buildTextImage();

            // Limits drawing to a 200x300 window. When turned, the 320x680 text image becomes 680
            // wide, and its left edge lands at 50 + scroll; for example, -460 when scroll is -510.
            g.setClip(25, 5, 200, 300);
            graphics.drawImage(textImage, 50 + scroll, 16, 0, 270);
            // Restores the full clip so the pointers, counter and footer are not cut off.
            g.setClip(0, 0, getWidth(), getHeight());

            g.setColor(205, 8, 9);
            // Drawn turned 180 degrees at x 1 whenever scroll is negative, which in the table
            // means every page except 5.
            if (scroll < 0) {
                graphics.drawImage(pointerImage, 1, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER, 180);
            }
            // This test holds exactly when scroll is above -510, so this pointer appears on every
            // table page except page 1.
            if (scroll > -510 || scroll > -255 || scroll == -120 || scroll == 60) {
                graphics.drawImage(pointerImage, 9, getHeight() / 2, Graphics.VCENTER | Graphics.HCENTER, 0);
            }

            drawPageCounter();
            // The counter is rebuilt with the current page each paint, then drawn turned 270
            // degrees.
            graphics.drawImage(counterImage, 10, 180, 0, 270);

            // The frame sits one pixel outside the clip window on every side.
            g.drawRect(24, 4, 202, 301);

            drawFooter(g);

            g.setColor(0);

        } catch (Exception ex) {
        }
    }

    private void drawFooter(Graphics g) {
        g.setColor(204, 219, 150);
        // The fill runs from menuX past the canvas edge, so only the strip to the right of menuX
        // is visible.
        g.fillRect(menuX, menuY, getWidth(), getHeight());
        g.drawImage(backTextImage, menuX, menuY, 0);

    }

    /**
     * Reuses one 30x15 image and writes "pageNo/pageCount" into it, for example "3/5".
     */
    private void drawPageCounter() {
        if (counterImage == null) {
            counterImage = Image.createImage(30, 15);
        }
        Graphics g = counterImage.getGraphics();
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, 30, 15);
        g.setColor(205, 8, 9);

        g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
        g.drawString(pageNo + "/" + pageCount, 0, 0, 0);
    }

    /**
     * The layout runs only once, when textImage is null, and releaseImages forces it to rerun. A 'Z'
     * followed by one more character, so 2 characters skipped, separates paragraphs. The four
     * exact heading strings are drawn bold and centred, and everything else is word-wrapped.
     */
    private void buildTextImage() {
        if (textImage == null) {
            textImage = Image.createImage(320, 680);
            Graphics g = textImage.getGraphics();
            // fill the canvas with white
            g.setColor(255, 255, 255);
            g.fillRect(0, 0, 320, 680);

            int next = 0;
            // y starts 7 pixels down and grows by 15 for each wrapped line and after each
            // paragraph that ends in 'Z'.
            int y = 7;
            int curOffset = 0;
            g.setColor(0, 0, 0);
            g.setColor(205, 8, 9);
            text = str;
            while (curOffset < text.length()) {
                // Any capital Z in the text ends a paragraph here, not only the separators.
                next = text.indexOf('Z', curOffset);
                if (next != -1) {
                    tempStr = text.substring(curOffset, next);
                    // Skips the Z and the character after it. A Z that is the last character
                    // pushes curOffset past the end, which ends the loop.
                    curOffset = next + 2;
                } else {
                    tempStr = text.substring(curOffset);
                    curOffset = text.length();
                }
                // Only an exact, whole-string match gets the heading style; extra spaces or
                // different case fall through to plain text.
                if (tempStr.compareTo("What Is A Mantra") == 0 || tempStr.compareTo("How To Recite Mantras") == 0 || tempStr.compareTo("Mahalakshmi Mantra") == 0 || tempStr.compareTo("The Power of Mantras") == 0) {
                    g.setColor(205, 8, 9);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
                    // The canvas height is used as the centre x inside the image.
                    g.drawString(tempStr, getHeight() / 2, y, Graphics.TOP | Graphics.HCENTER);
                } else {
                    g.setColor(0);
                    g.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
                    // output the text by breaking down the string into words

                    int index = 0;
                    int x = 10;
                    while (index < tempStr.length()) {

                        int space = tempStr.indexOf(' ', index);
                        if (space != -1) {
                            String word = tempStr.substring(index, space);
                            // check if we need to wrap to beginning
                            if (x + word.length() * 7 > 200) {
                                x = 10;
                                y += 15;
                            }
                            g.drawString(word + "  ", x, y, 0);
                            // x advances only by the word's estimated width; the trailing spaces
                            // drawn with it are not counted.
                            x += word.length() * 7;
                            index = space + 1;
                        } else {
                            if (space == -1) {
                                // draw last word
                                String word = tempStr.substring(index);

                                // check if we need to wrap to beginning
                                if (x + word.length() * 7 > 200) {
                                    x = 10;
                                    y += 15;
                                }
                                g.drawString(word + "   ", x, y, 0);
                                index = tempStr.length();
                            }
                        }
                    }
                }
                // The extra line gap comes only after a paragraph that ended in 'Z'; the final
                // segment adds none.
                if (next != -1) {
                    y += 15;
                }
            }
        }
    }

    public final void keyPressed(int keyCode) {

        switch (keyCode) {
            case KEY_RIGHT_ARROW: // previous page
                // Going back walks the table: -255 goes to -510, -120 to -255 and 60 to -120. Any
                // other value above -510 steps back 135 and lowers pageNo by one. From 60 the
                // counter jumps from 5 to 3.
                if (scroll == -255) {
                    scroll = -510;
                    pageNo = 1;
                } else if (scroll == -120) {
                    scroll = -255;
                    pageNo = 2;
                } else if (scroll == 60) {
                    scroll = -120;
                    pageNo = 3;
                } else if (scroll > -510) {
                    scroll -= 135;
                    pageNo--;
                }
                break;
            case KEY_LEFT_ARROW: // next page
                // Moving forward walks the same table as the backward keys; any other negative
                // value falls back to a 135 step.
                if (scroll == -510) {
                    scroll = -255;
                    pageNo = 2;
                } else if (scroll == -255) {
                    scroll = -120;
                    pageNo = 3;
                } else if (scroll == -120) {
                    // This step jumps pageNo from 3 to 5, matching the table used by the
                    // constructor.
                    scroll = 60;
                    pageNo = 5;
                } else if (scroll < 0) {
                    scroll += 135;
                    pageNo++;
                }
                break;
            case -7: // back to the menu
                // The new menu canvas is given this screen.
                new MantraMenuCanvas(midlet, display, this);
                break;
            default:
                break;
        }
        repaint();
    }

}
