/*
 * Shows paged text read from a resource. The text is read once into a byte buffer, and on the
 * first paint buildPageImage lays it out onto one tall image. That image is drawn rotated by 270
 * degrees and slid sideways by scrollOffset, so turning a page only changes scrollOffset and
 * pageNumber. The back key returns to the main menu and hands over this canvas so its images are
 * released.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextPageCanvas extends FullCanvas {
   public MyMidlet midlet;
   public Display display;
   public DirectGraphics directGraphics;
   public int footerX;
   public int footerY;
   public int pageNumber;
   public InputStream textStream;
   /**
    * Read into this fixed buffer; text beyond 1165 bytes is never loaded.
    */
   public byte[] textBytes = new byte[1165];
   public Image pageImage;
   public Image pointerImage;
   public Image backTextImage;
   /**
    * Shifts the rotated page image sideways: -705 shows page 1 and 0 shows the last page.
    */
   public int scrollOffset;
   public int pageCount;
   public Image pageCounterImage;
   public String pageText;
   public String line;
   public String text;


   public TextPageCanvas(MyMidlet midlet, Display display) {
      this.midlet = midlet;
      this.display = display;
      this.footerX = this.getWidth() - 10;
      this.footerY = 280;
      this.textStream = this.getClass().getResourceAsStream("/text/performpuja.txt");

      try {

         // Any failure here is swallowed and leaves pageText null. buildPageImage then throws on
         // text.length(), and paint's catch-all skips everything after its white fills.
         MyMidlet.readFully(this.textStream, this.textBytes);
        this.pageText = new String(this.textBytes);
         this.textStream.close();
      } catch (Exception e) {
      }
      
      // Page range 1..7 matches scrollOffset running from -705 to 0 in steps of 135, each step
      // held inside that range.
      this.pageCount = 7;
      this.pageNumber = 1;
      
      this.loadImages();
      this.scrollOffset = -705;
      this.display.setCurrent(this);
   }

   private void loadImages() {
      try {
         this.pointerImage = Image.createImage("/Image/MENU/pointer2.png");
         this.backTextImage = Image.createImage("/Image/MENU/back_text.png");
      } catch (Exception e) {
      }

   }

   /**
    * The main menu calls this when it replaces this canvas. Because pageImage is cleared, a later
    * paint lays out the text again.
    */
   public final void releaseImages() {
      this.pointerImage = null;
      this.backTextImage = null;
      this.pageImage = null;
      this.pageCounterImage = null;
   }

   /**
    * Draws in a fixed order: white fill, page image, restored clip, page-turn pointers, page
    * counter, frame rectangle and footer. An exception inside is swallowed, so the steps after it
    * are not drawn.
    */
   public final void paint(Graphics g) {
		g.setColor(255, 255, 255);
		g.fillRect(0, 0, getWidth(), getHeight());
      if(this.midlet.soundEnabled) {
         this.midlet.play_snd();
      }

      this.directGraphics = DirectUtils.getDirectGraphics(g);
      	try {
          	
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, 240, 320);
			buildPageImage();
		
			// Only the part of the rotated page inside this 200 by 300 window at (25, 5) is
			// visible.
			g.setClip(25, 5, 200, 300);
		
			// Rotated by 270, the 208 by 875 image becomes 875 wide and 208 tall. At scrollOffset
			// -705 its left edge is at x -655, and at 0 it is at x 50.
			directGraphics.drawImage(pageImage,+50	+ scrollOffset, 16, 0, 270);
	
			g.setClip(0, 0, this.getWidth(), this.getHeight());
			g.setColor(205, 8, 9);
	
			// The pointer turned by 180 degrees shows while scrollOffset can still rise, and the
			// unturned one while it can still fall, so only one shows at either limit.
			if (scrollOffset < 0)
				directGraphics.drawImage(pointerImage, 1, this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER,
						180);
			if (scrollOffset > -705) 
				directGraphics.drawImage(pointerImage, 9, this.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER, 0);
			drawPageCounter();
			directGraphics.drawImage(pageCounterImage, 5, 180, 0, 270);
			g.drawRect(20, 4, 216, 310);
			drawFooter(g);
			g.setColor(0);
      	} catch (Exception e) {
      		
		}
   }

   private void drawFooter(Graphics g) {
      g.setColor(204, 219, 150);
      g.fillRect(this.footerX, this.footerY, this.getWidth(), this.getHeight());
      g.drawImage(this.backTextImage, this.footerX, this.footerY, 0);
   }

   /**
    * The 30 by 15 counter image is created once and redrawn with "page/count" on each paint.
    */
   private void drawPageCounter() {
      if(this.pageCounterImage == null) {
         this.pageCounterImage = Image.createImage(30, 15);
      }

      Graphics counterGraphics = this.pageCounterImage.getGraphics();
      counterGraphics.setColor(255, 255, 255);
      counterGraphics.fillRect(0, 0, 30, 15);
      counterGraphics.setColor(205, 8, 9);
      counterGraphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
      counterGraphics.drawString(this.pageNumber + "/" + this.pageCount, 0, 0, 0);
   }

   /**
    * Lays out only while pageImage is null. The five numbered step titles are drawn bold red at x
    * 10, the exact line "Diwali Puja" is drawn bold red and centered, and every other line is
    * plain black with word wrap.
    */
   private void buildPageImage() {
      if(this.pageImage == null) {
         this.pageImage = Image.createImage(208, 875);
         Graphics pageGraphics = this.pageImage.getGraphics();
         pageGraphics.setColor(255, 255, 255);
         pageGraphics.fillRect(0, 0, 320, 875);
         int lineY = 7;
         int position = 0;
         pageGraphics.setColor(205, 8, 9);
         text = pageText;

          // lines are separated by 'Z' plus one following character
          while(position < text.length()) {
             int separator;
             if((separator = text.indexOf('Z', position)) != -1) {
               this.line = text.substring(position, separator);
               position = separator + 2;
            } else {
               this.line = text.substring(position);
               position = text.length();
            }

            if(this.line.compareTo("1 Cleaning") == 0 || this.line.compareTo("2 Place Sweets") == 0||this.line.compareTo("3 Puja") == 0||this.line.compareTo("4 Ganesha Pooja") == 0|| this.line.compareTo("5 Lakshmi Puja") == 0) {
               pageGraphics.setColor(205, 8, 9);
               pageGraphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
               pageGraphics.drawString(this.line, 10, lineY, 0);
            } else if(this.line.compareTo("Diwali Puja") == 0) {
               pageGraphics.setColor(205, 8, 9);
               pageGraphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
               pageGraphics.drawString(this.line, this.pageImage.getWidth()/2, lineY, Graphics.HCENTER | Graphics.TOP);
            } else {
               pageGraphics.setColor(0);
               pageGraphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
               int wordStart = 0;
               int wordX = 10;

               // word wrap at 200 pixels, 7 pixels per character
               while(wordStart < line.length()) {
                  int space;
                  if((space = line.indexOf(' ', wordStart)) != -1) {
                	  String word = line.substring(wordStart, space + 1);
                     if(wordX + word.length() * 7 > 200) {
                        lineY += 15;
                        wordX = 10;
                     }

                     pageGraphics.drawString(word, wordX, lineY, 0);
                     wordX += word.length() * 7;
                     wordStart = space + 1;
                  } else {
                     if(space != -1) {
                        continue;
                     }

                     String word = line.substring(wordStart);
                     if(wordX + word.length() * 7 > 200) {
                        lineY += 15;
                        wordX = 10;
                     }

                     pageGraphics.drawString(word, wordX, lineY, 0);
                     wordStart = line.length();
                  }
               }
            }

            // Only segments ended by a 'Z' move down 15 pixels; the final segment does not.
            if(separator != -1) {
               lineY += 15;
            }
         }
      }

   }

   public final void showNotify() {
      if(this.midlet.soundEnabled) {
         this.midlet.play_snd();
      }

   }

   public final void hideNotify() {
      this.midlet.stop_snd();
   }

   /**
    * Right arrow lowers scrollOffset by 135 and the page number by one, and left arrow raises
    * both, clamped at the ends. From -705, five left presses reach -30 on page 6, and the sixth
    * clamps to 0 on page 7. Going back from 0, the steps reach -675 on page 2 and then clamp to
    * -705 on page 1.
    */
   public final void keyPressed(int keyCode) {
      switch(keyCode) {
      case -7:
         new MainMenuCanvas(this.midlet, this.display, null, this);
         break;
      case KEY_RIGHT_ARROW:
         if(this.scrollOffset > -705) {
			this.scrollOffset = Math.max(this.scrollOffset - 135, -705);
			--this.pageNumber;
         }
         break;
      case KEY_LEFT_ARROW:
         if(this.scrollOffset < 0) {
			this.scrollOffset = Math.min(this.scrollOffset + 135, 0);
			++this.pageNumber;
         }
      }

      this.repaint();
   }
   
}
