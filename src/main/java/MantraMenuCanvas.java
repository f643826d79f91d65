/*
 * Shows a five-line mantra menu drawn sideways. The text is laid out on an offscreen image whose
 * width is the screen height, and that image is then drawn rotated by 270 degrees. selection holds
 * the y of the pointer inside that image, two pixels below the top of the chosen line, and
 * keyPressed maps the same five values to actions. Building the canvas releases the previous
 * mantra screen's images and makes this canvas current.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MantraMenuCanvas extends FullCanvas {
   public MyMidlet midlet;
   public Display display;
   public DirectGraphics directGraphics;
   public Image offscreenImage;
   public int pointerX;
   public int selection;
   public int footerX;
   public int footerY;
   public Image backTextImage;
   public Image pointerImage;


   public MantraMenuCanvas(MyMidlet midlet, Display display, MantraScreen mantraScreen) {
      this.midlet = midlet;
      this.display = display;
      if(mantraScreen != null) {
         mantraScreen.releaseImages();
      }

      // The pointer starts beside the first line, whose text top is at y 40, which gives selection
      // 42.
      this.pointerX = 50;
      this.selection = 42;
      // On a 240-pixel-wide screen the footer starts at x 230.
      this.footerX = this.getWidth() - 10;
      this.footerY = 280;
      this.loadImages();
      this.display.setCurrent(this);
   }

   /**
    * Exceptions are swallowed, so a failed load leaves its image null.
    */
   private void loadImages() {
      try {
         this.backTextImage = Image.createImage("/Image/MENU/back_text.png");
         this.pointerImage = Image.createImage("/Image/MENU/pointer2.png");
      } catch (Exception e) {
      }

   }

   public final void paint(Graphics g) {
      if(this.midlet.soundEnabled) {
         this.midlet.play_snd();
      }

      this.directGraphics = DirectUtils.getDirectGraphics(g);
      // Created once and reused. The buffer is getHeight wide and getWidth tall, so a 240 by 320
      // screen gives a 320 by 240 buffer with lines centered at x 160.
      if(this.offscreenImage == null) {
         this.offscreenImage = Image.createImage(this.getHeight(), this
				.getWidth());
      }

      Graphics offscreenGraphics = this.offscreenImage.getGraphics();
      offscreenGraphics.setColor(255, 255, 255);
      offscreenGraphics.fillRect(0, 0, this.getHeight(), this.getWidth());
      offscreenGraphics.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
      offscreenGraphics.setColor(205, 8, 9);
      offscreenGraphics.fillRect(0, 0, this.getHeight(), 10);
      offscreenGraphics.fillRect(0, this.getWidth() - 10, this.getHeight(), 10);
      offscreenGraphics.fillRect(0, 0, 10, this.getWidth());
      offscreenGraphics.fillRect(this.getHeight() - 10, 0, 10, this.getWidth());
      offscreenGraphics.setColor(0);
      offscreenGraphics.drawString("What Is Mantra", this.getHeight() / 2, 40, Graphics.HCENTER | Graphics.TOP);
      offscreenGraphics.drawString("The Power Of Mantra", this.getHeight() / 2, 60, Graphics.HCENTER | Graphics.TOP);
      offscreenGraphics.drawString("How To Recite Mantra", this.getHeight() / 2, 80, Graphics.HCENTER | Graphics.TOP);
      offscreenGraphics.drawString("Mahalakshmi Mantra", this.getHeight() / 2, 100, Graphics.HCENTER | Graphics.TOP);
      offscreenGraphics.drawString("Exit", this.getHeight() / 2, 120, Graphics.HCENTER | Graphics.TOP);
		offscreenGraphics.drawImage(this.pointerImage, this.pointerX, this.selection, 0);
      // Rotating by 270 turns the landscape buffer to fit the portrait screen. The footer is drawn
      // on g afterwards, so it is unrotated and on top.
      this.directGraphics.drawImage(this.offscreenImage, 0, 0, 0, 270);
      this.drawFooter(g);
   }

   private void drawFooter(Graphics g) {
      g.setColor(204, 219, 150);
      g.fillRect(this.footerX, this.footerY, this.getWidth(), this.getHeight());
      g.drawImage(this.backTextImage, this.footerX, this.footerY, 0);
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
    * Key -7 returns to the main menu. Key -5 acts on the selected line: each of the four text
    * lines opens a MantraScreen behind a loading screen with its own value (-510, -255, -120 or
    * 60), and Exit at 122 calls showEndAd. Right arrow moves one line up and wraps from 42 to 122;
    * left arrow moves down and wraps from 122 to 42. pointerX is reset on each move to 50, 30 or
    * 80 to suit the line.
    */
   public final void keyPressed(int keyCode) {
      switch(keyCode) {
      case -7:
         new MainMenuCanvas(this.midlet, this.display, null, null);
         break;
      case -5:
         if(this.selection == 42) {
				this.display.setCurrent(new LoadingScreen());
				new MantraScreen(midlet, display, -510);
         } else if(this.selection == 62) {
				this.display.setCurrent(new LoadingScreen());
				new MantraScreen(midlet, display, -255);
         } else if(this.selection == 82) {
				this.display.setCurrent(new LoadingScreen());
				new MantraScreen(midlet, display, -120);
         } else if(this.selection == 102) {
				this.display.setCurrent(new LoadingScreen());
				new MantraScreen(midlet, display, 60);
         } else if(this.selection == 122) {
        	 this.midlet.showEndAd();
         }
         break;
      case KEY_RIGHT_ARROW:
         if(this.selection == 122) {
				this.pointerX = 30;
				this.selection = 102;
         } else if(this.selection == 102) {
				this.pointerX = 30;
				this.selection = 82;
         } else if(this.selection == 82) {
				this.pointerX = 30;
				this.selection = 62;
         } else if(this.selection == 62) {
				this.pointerX = 50;
				this.selection = 42;
         } else if(this.selection == 42) {
				this.pointerX = 80;
				this.selection = 122;
         }
         break;
      case KEY_LEFT_ARROW:
         if(this.selection == 42) {
				this.pointerX = 30;
				this.selection = 62;
         } else if(this.selection == 62) {
				this.pointerX = 30;
				this.selection = 82;
         } else if(this.selection == 82) {
				this.pointerX = 30;
				this.selection = 102;
         } else if(this.selection == 102) {
				this.pointerX = 80;
				this.selection = 122;
         } else if(this.selection == 122) {
				this.pointerX = 50;
				this.selection = 42;
         }
      }

      this.repaint();
   }
}
