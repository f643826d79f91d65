/*
 * Shows a five-item main menu on a red framed background, with a cursor image beside the chosen
 * item and a footer tab in the lower right corner. The field selection holds the x coordinate of
 * the chosen item's image. paint draws the cursor at that x, and keyPressed compares selection
 * against the same five values to move the cursor or open the matching screen. Building the canvas
 * releases the images of the screen it replaces and then makes itself current. Every key press
 * ends in a repaint.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MainMenuCanvas extends FullCanvas {
   public MyMidlet midlet;
   public Display display;
   public DirectGraphics directGraphics;
   public int selection;
   public int cursorY;
   public int footerX;
   public int footerY;
   public Image yantraImage;
   public Image mantraImage;
   public Image aartiImage;
   public Image performPujaImage;
   public Image exitImage;


   /**
    * Callers pass the canvas being left, or null, so its images are dropped before this menu loads
    * its own; a failure while unloading the aarti canvas is only printed.
    */
   public MainMenuCanvas(MyMidlet midlet, Display display, AartiCanvas aartiCanvas, TextPageCanvas textPageCanvas) {
      this.midlet = midlet;
      this.display = display;
      if(aartiCanvas != null) {
         try {
            aartiCanvas.releaseResources();
         } catch (Exception e) {
            System.out.println("unload error" + e);
         }
      }

      if(textPageCanvas != null) {
         textPageCanvas.releaseImages();
      }

      this.loadImages();
      // Starts on the aarti item, whose image is drawn at x 130; cursorY 30 puts the cursor at y
      // 80, since paint adds 50.
      this.selection = 130;
      this.cursorY = 30;
      // On a 240-pixel-wide screen the footer starts at x 225, 15 pixels from the right edge.
      this.footerX = this.getWidth() - 15;
      this.footerY = 280;
      // paint reads its border images from static fields of SplashCanvas and calls getWidth or
      // getHeight on each, so they must be set before the first paint; the new object itself is
      // not kept.
      new SplashCanvas(this.midlet);
      this.display.setCurrent(this);
   }

   /**
    * Exceptions are swallowed, so the first failing load leaves that image and every later one
    * null.
    */
   private void loadImages() {
      try {
         this.yantraImage = Image.createImage("/Image/firstcanvas/yantra_txt.png");
         this.mantraImage = Image.createImage("/Image/firstcanvas/mantra_txt.png");
         this.aartiImage = Image.createImage("/Image/firstcanvas/aarti_img.png");
         this.performPujaImage = Image.createImage("/Image/firstcanvas/performpuja.png");
         this.exitImage = Image.createImage("/Image/firstcanvas/exit.png");
      } catch (Exception e) {
      }

   }

   /**
    * Sound is restarted on every paint while soundEnabled is set. A DirectGraphics is fetched on
    * each call because it wraps the Graphics passed in. Background and footer come first, then the
    * items at x 50 to 130, and the cursor last so it lies on top.
    */
   public final void paint(Graphics g) {
      if(this.midlet.soundEnabled) {
         this.midlet.play_snd();
      }

      this.directGraphics = DirectUtils.getDirectGraphics(g);
      this.drawBackground(g);
      this.drawFooter(g);
      g.drawImage(this.exitImage, 50, this.getHeight() / 2 + 5,
			Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(this.mantraImage, 70, this.getHeight() / 2 + 5,
			Graphics.HCENTER | Graphics.VCENTER);
      g.drawImage(this.yantraImage, 90, this.getHeight() / 2 + 5,
  			Graphics.HCENTER | Graphics.VCENTER);
      g.drawImage(this.performPujaImage, 110, this.getHeight() / 2 + 5,
  			Graphics.HCENTER | Graphics.VCENTER);
      g.drawImage(this.aartiImage, 130, this.getHeight() / 2 + 5,
  			Graphics.HCENTER | Graphics.VCENTER);
      // The cursor's x equals selection, so at selection 90 it shares its x with the yantra image.
      g.drawImage(MainMenuCanvas2.shankImage, this.selection ,this.cursorY + 50,
  			Graphics.HCENTER | Graphics.VCENTER);
   }

   /**
    * Fills the screen red, then places flipped copies of three shared frame images: the top border
    * at both upper corners, the side border at top and bottom just inside the left piece, and the
    * corner piece at four inner positions. The +2 and +3 offsets shift pieces a few pixels past
    * the edges they meet.
    */
   private void drawBackground(Graphics g) {
      g.setColor(205, 8, 9);
      g.fillRect(0, 0, this.getWidth(), this.getHeight());
      this.directGraphics.drawImage(SplashCanvas.topBorderImage,
				this.getWidth()
						- SplashCanvas.topBorderImage.getWidth() + 3, 0, 0, 0);
      this.directGraphics.drawImage(SplashCanvas.topBorderImage, 0, 0,
				0, DirectGraphics.FLIP_HORIZONTAL);
		this.directGraphics
				.drawImage(
						SplashCanvas.sideBorderImage,
						SplashCanvas.topBorderImage.getWidth(),
						0, 0, 0);
		this.directGraphics.drawImage(SplashCanvas.sideBorderImage,
				SplashCanvas.topBorderImage.getWidth(), this.getHeight()
						- SplashCanvas.sideBorderImage.getHeight() + 3,
				0, DirectGraphics.FLIP_VERTICAL);
		this.directGraphics.drawImage(SplashCanvas.borderImage,
				this.getWidth()
						- (SplashCanvas.topBorderImage
								.getWidth() + SplashCanvas.borderImage
								.getWidth()) + 2, SplashCanvas.sideBorderImage
						.getHeight(), 0, 0);
		this.directGraphics.drawImage(SplashCanvas.borderImage,
				SplashCanvas.topBorderImage.getWidth(),
				SplashCanvas.sideBorderImage.getHeight(),
				0, DirectGraphics.FLIP_HORIZONTAL);
		this.directGraphics.drawImage(SplashCanvas.borderImage,
				this.getWidth()
						- (SplashCanvas.topBorderImage
								.getWidth() + SplashCanvas.borderImage
								.getWidth()) + 2, this.getHeight()
						- (SplashCanvas.sideBorderImage.getHeight() + SplashCanvas.borderImage
								.getHeight() - 3), 0, DirectGraphics.FLIP_VERTICAL);
		this.directGraphics.drawImage(SplashCanvas.borderImage,
				SplashCanvas.topBorderImage.getWidth(), this.getHeight()
						- (SplashCanvas.sideBorderImage.getHeight() + SplashCanvas.borderImage
								.getHeight() - 3),
				0, DirectGraphics.FLIP_VERTICAL | DirectGraphics.FLIP_HORIZONTAL);
   }

   private void drawFooter(Graphics g) {
      g.setColor(204, 219, 150);
      // Fills from (footerX, footerY) to beyond the screen edge; the clip trims the overflow.
      g.fillRect(this.footerX, this.footerY, this.getWidth(), this.getHeight());
      g.drawImage(MainMenuCanvas2.backTxtImage, this.footerX, this.footerY, 0);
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
    * Key -7 opens MainMenuCanvas2, and key -5 opens the screen for the selected item. Right arrow
    * steps selection through 50, 70, 90, 110 and 130, then wraps to 50; left arrow walks the same
    * ring backwards. Each step also sets cursorY, the item's own vertical cursor placement.
    */
   public final void keyPressed(int keyCode) {
      switch(keyCode) {
      case -7:
         new MainMenuCanvas2(this.midlet, this.display);
         break;
      case -5:
         if(this.selection == 130) {

            // The loading screen is made current before the aarti canvas is constructed.
            this.display.setCurrent(new LoadingScreen());
            new AartiCanvas(this.midlet, this.display);
         } else if(this.selection == 110) {
            new TextPageCanvas(this.midlet, this.display);
         } else if(this.selection == 90) {
            new MenuCanvas(this.midlet, this.display,null);
         } else if(this.selection == 70){
				new MantraMenuCanvas(midlet, display,null);
			} else if(this.selection == 50){
        	   this.midlet.showEndAd();
			}
         break;
      case KEY_RIGHT_ARROW:
         if(this.selection == 50) {		//exit
				this.selection = 70;
				this.cursorY = 70;
			} else if(this.selection == 70) {	//mantra
				this.selection = 90;
				this.cursorY = 70;
			}else if(this.selection == 90) { 	//yantra
				this.selection = 110;
				this.cursorY = 30;
			} else if(this.selection == 110) {	//# performpuja
				this.selection = 130;
				this.cursorY = 30;
			} else if(this.selection == 130) {		//# aarti
				this.selection = 50;
				this.cursorY = 80;
			} 
         break;
      case KEY_LEFT_ARROW:
         if(this.selection == 130) {
				this.selection = 110;
				this.cursorY = 35;
			} else if(this.selection == 110) {
				this.selection = 90;
				this.cursorY = 70;
			} else if(this.selection == 90) {
				this.selection = 70;
				this.cursorY = 70;
			}else if(this.selection == 70) {
				this.selection = 50;
				this.cursorY = 80;
			}else if(this.selection == 50) {
				this.selection = 130;
				this.cursorY = 30;
			}
         break;
      }

      this.repaint();
   }
}
