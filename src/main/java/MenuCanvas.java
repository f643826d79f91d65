/*
 * Draws a four-entry text menu into an offscreen image whose width and height are swapped. That
 * image is painted rotated by 270 through DirectGraphics, so the menu reads sideways, and a
 * back-label footer is drawn straight onto the screen. The pointer moves among rows at y 42, 62,
 * 82 and 102 with the arrow keys. Select opens a YantraInfoCanvas at one of three offsets or calls
 * showEndAd, and -7 opens MainMenuCanvas. Before loading its own images, the constructor releases
 * the images of the YantraInfoCanvas it was given.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class MenuCanvas extends FullCanvas{

	
	// global variable declaration
	public MyMidlet midlet;
	public Display display;
	
	
	//Images
	public Image pointerImage;
	public Image backTextImage;
	
	
	
	//Direct Graphics
	public DirectGraphics directGraphics;
	
	
	//Image objects
	public Image offscreenImage;
	
	
	//Variable declaration
	public int pointerX;
	/**
	 * keyPressed dispatches on pointerY, one of 42, 62, 82 or 102; pointerX is set alongside it
	 * for each row.
	 */
	public int pointerY;
	
	public int footerX;
	public int footerY;
	
	public MenuCanvas(MyMidlet midlet,Display display,YantraInfoCanvas canvas) {
		
		this.midlet = midlet;
		this.display = display;
		
		
		pointerX = 50;
		pointerY = 42;
		
		footerX = getWidth()-10;
		footerY = 280;
		
		
		// Null when this menu is not reached from a YantraInfoCanvas.
		if(canvas!=null)
			canvas.releaseImages();
		
		loadImages();
		
		
		
		display.setCurrent(this);
		
	}
	
	private void loadImages(){
		// A load failure is swallowed and leaves that image field null.
		try {
			backTextImage = Image.createImage("/Image/MENU/back_text.png");
			pointerImage = Image.createImage("/Image/MENU/pointer2.png");
		} catch (Exception e) {
		}
		
		
		
	}
	
	public final void paint(Graphics g) {
		
		if(midlet.soundEnabled)
			midlet.play_snd();
		
		 directGraphics = DirectUtils.getDirectGraphics(g);
		// Created once, with height and width swapped so that it fills the screen after the 270
		// rotation; for example, a 240x320 screen gives a 320x240 image.
		if(offscreenImage==null)
			offscreenImage = Image.createImage(getHeight(),getWidth());
		
		// the menu is drawn off screen and then rotated; the footer goes straight to the screen
		Graphics screen = g;
		 // From here, g draws into the offscreen image, while screen still refers to the display.
		 g = offscreenImage.getGraphics();
		 
		g.setColor(255,255,255);
		g.fillRect(0, 0, getHeight(), getWidth());
		
		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
		
		g.setColor(205,8,9);
		// A 10-pixel red frame around the offscreen image's four edges.
		g.fillRect(0, 0, getHeight(),10);																				 // top
		g.fillRect(0, getWidth()-10, getHeight(),10);                                                                    // bottom
		g.fillRect(0, 0, 10,getWidth());                                                                                 // left
		g.fillRect(getHeight()-10, 0, 10,getWidth());                                                                    // right
		
		g.setColor(0);
		// The x is getHeight()/2, the horizontal middle of the swapped image. The row tops are 40,
		// 60, 80 and 100, and each pointer y sits 2 pixels below its row top.
		g.drawString("What Is Yantra", getHeight()/2, 40, Graphics.HCENTER|Graphics.TOP);
		g.drawString("Mahalakshmi Yantra", (getHeight()/2), 60, Graphics.HCENTER|Graphics.TOP);
		g.drawString("Yantra Meditation", getHeight()/2, 80, Graphics.HCENTER|Graphics.TOP);
		g.drawString("Exit", getHeight()/2, 100, Graphics.HCENTER|Graphics.TOP);
		
		g.drawImage(pointerImage, pointerX, pointerY, 0);
		
		// Rotated by 270 so the landscape-laid menu fills the portrait screen.
		directGraphics.drawImage(offscreenImage, 0, 0, 0,270);
		
		// Drawn after the rotated image and without rotation, so the footer stays upright on top.
		drawFooter(screen);
				
	}
	
private void drawFooter(Graphics g){
		
		g.setColor(204,219,150);
		g.fillRect(footerX, footerY, getWidth(), getHeight());
	
		
		g.drawImage(backTextImage, footerX, footerY, 0);
		
		
	}
	
	
	public final void showNotify() {
		
		if(midlet.soundEnabled)
			midlet.play_snd();
	}
	
	public final void hideNotify() {
		midlet.stop_snd();
	}
	
	public final void keyPressed(int keyCode) {
		
		switch (keyCode) {
		// LEFT steps down 42 → 62 → 82 → 102 → 42, and RIGHT steps the other way.
		case KEY_LEFT_ARROW:
			{
				if(pointerY == 42)
				{
					pointerX =35;
					pointerY = 62;
					
					 
				}
				
				else if(pointerY == 62)
				{
					pointerX = 40;
					pointerY = 82;
					
					
				}
				
				else if(pointerY == 82)
				{
					pointerX=80;
					pointerY = 102;
				}
				else if(pointerY == 102)
				{
					pointerX=50;
					pointerY = 42;
				}
			}
			
			break;
			
		case KEY_RIGHT_ARROW:
			{
				if(pointerY == 102)
				{
					pointerX = 40;
					pointerY = 82;
					
					
				}
				else if(pointerY == 82)
				{
					pointerX=35;
					pointerY = 62;
				}
				
				else if(pointerY == 62)
				{
					pointerX=50;
					pointerY = 42;
				}
				
				else if(pointerY == 42)
				{
					pointerX=80;
					pointerY = 102;
				}
			}
			break;
			
		// The offsets -830, -530 and -230 are the three values the YantraInfoCanvas constructor
		// maps to pages 1, 3 and 5.
		case -5: // select
		{
			if(pointerY == 42)
			{
				new YantraInfoCanvas(midlet,display, -830);		
			}
			else if(pointerY == 62)
			{
				new YantraInfoCanvas(midlet,display, -530);		
			}
			else if(pointerY == 82)
			{
				new YantraInfoCanvas(midlet,display, -230);		
			}
			else if(pointerY == 102)
			{
			midlet.showEndAd();		
			}
		}
			break;
			
		case -7 : new MainMenuCanvas(midlet, display, null, null);break;
		}
		repaint();
		
	}
	
	

}
