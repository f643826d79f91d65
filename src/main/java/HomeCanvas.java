/*
 * Shows a three-choice screen on a full-screen canvas. The border is painted from SplashCanvas's
 * static images, three label images from MainMenuCanvas2 sit in a row at x 60, 90 and 120, and a
 * marker image is drawn at the selected column. The constructor releases the quiz and rocket-game
 * canvases it is given, puts the marker at x 120 and makes itself current. keyPressed moves the
 * marker with the arrow keys, opens the next screen on -5 or -7, and then repaints.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

public final class HomeCanvas extends FullCanvas{
	
	
	//Global variable
	public MyMidlet midlet;
	public Display display;
	
	//Direct Graphics
	public DirectGraphics directGraphics;
	
	// variable declaration
	public int selectedX;
	/**
	 * selectedX is 60, 90 or 120 and picks the label; selectedY is set to 120 in every branch.
	 */
	public int selectedY;
	
	/**
	 * Top-left corner of the footer strip; x is 15 pixels in from the right edge, measured when
	 * the canvas is constructed.
	 */
	public int footerX;
	public int footerY;
	
	public HomeCanvas(MyMidlet midlet,Display display,QuizCanvas quizCanvas,RocketGameCanvas rocketGameCanvas) {
		
		this.midlet = midlet;
		this.display = display;
		
			// Either canvas may be null, so each is checked before its resources are released.
			if(quizCanvas!=null)
			quizCanvas.releaseResources();
			if(rocketGameCanvas!=null)
			rocketGameCanvas.releaseResources();
		
		selectedX = 120;
		selectedY = 120;
		
		footerX = getWidth()-15;
		footerY = 280;
		
		
		display.setCurrent(this);
		
	}
	
	
	
	 public final void paint(Graphics g) {
		
		
		if(midlet.soundEnabled)
			midlet.play_snd();
		
		 // Fetched on each paint because it wraps this Graphics; drawBorder reads the field, so it
		 // must be set first.
		 directGraphics = DirectUtils.getDirectGraphics(g);
		 
		 drawBorder(g);
						
		drawFooter(g);
		
		// These x values are the same ones keyPressed stores in selectedX, so the marker's column
		// follows the chosen label.
		g.drawImage(MainMenuCanvas2.exitImage, 60, getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
		g.drawImage(MainMenuCanvas2.gameTxtImage, 90, getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
		g.drawImage(MainMenuCanvas2.quizTxtImage, 120, getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
		
		g.drawImage(MainMenuCanvas2.shankImage, selectedX, selectedY, Graphics.VCENTER | Graphics.HCENTER);
	}
	
private void drawFooter(Graphics g){
		
		g.setColor(204,219,150);
		// Width and height are the full screen size, so the fill runs past the edges and covers
		// everything right of footerX and below footerY.
		g.fillRect(footerX, footerY, getWidth(), getHeight());
	
		
		g.drawImage(MainMenuCanvas2.backTxtImage, footerX, footerY, 0);
		
		
	}
	
	private void  drawBorder(Graphics g){
		
		
		
		
		// Red background first; the border images are then drawn over it.
		g.setColor(205,8,9);
		g.fillRect(0, 0, getWidth(), getHeight());
		
		// top border
		directGraphics.drawImage(SplashCanvas.topBorderImage, getWidth()-SplashCanvas.topBorderImage.getWidth()+3, 0,0,0);
		// The same top image is drawn twice: mirrored at the left edge, and unflipped starting 3
		// pixels short of the right edge plus its width.
		directGraphics.drawImage(SplashCanvas.topBorderImage, 0,0, 0,DirectGraphics.FLIP_HORIZONTAL);
		
		// side border
		directGraphics.drawImage(SplashCanvas.sideBorderImage, SplashCanvas.topBorderImage.getWidth(), 0,0,0);
		directGraphics.drawImage(SplashCanvas.sideBorderImage, SplashCanvas.topBorderImage.getWidth(), getHeight()-SplashCanvas.sideBorderImage.getHeight()+3,0,DirectGraphics.FLIP_VERTICAL);
		// gaddi
		
		
		directGraphics.drawImage(SplashCanvas.borderImage, getWidth()-(SplashCanvas.topBorderImage.getWidth()+SplashCanvas.borderImage.getWidth())+2, SplashCanvas.sideBorderImage.getHeight(),0,0);
		// Four copies of borderImage, flipped to face each corner: the top ones start just below
		// the top side border, and the bottom ones end where the bottom side border begins.
		directGraphics.drawImage(SplashCanvas.borderImage, SplashCanvas.topBorderImage.getWidth(), SplashCanvas.sideBorderImage.getHeight(),0,DirectGraphics.FLIP_HORIZONTAL);
		directGraphics.drawImage(SplashCanvas.borderImage, getWidth()-(SplashCanvas.topBorderImage.getWidth()+SplashCanvas.borderImage.getWidth())+2, getHeight()-(SplashCanvas.sideBorderImage.getHeight()+SplashCanvas.borderImage.getHeight()-3),0,DirectGraphics.FLIP_VERTICAL);
		directGraphics.drawImage(SplashCanvas.borderImage, SplashCanvas.topBorderImage.getWidth(), getHeight()-(SplashCanvas.sideBorderImage.getHeight()+SplashCanvas.borderImage.getHeight()-3),0,DirectGraphics.FLIP_HORIZONTAL | DirectGraphics.FLIP_VERTICAL);
		
		
	}
	
	
	public final void showNotify() {
		
		if(midlet.soundEnabled)
			midlet.play_snd();
	}
	
	/**
	 * Sound is stopped on every hide, whether or not soundEnabled is set.
	 */
	public final void hideNotify() {
		midlet.stop_snd();
	}
	
	public final void keyPressed(int keyCode) {
		
		switch (keyCode) {
		// RIGHT cycles 60 → 90 → 120 → 60, and LEFT runs the reverse; any other selectedX value is
		// left unchanged.
		case KEY_RIGHT_ARROW:
			{
				if(selectedX == 60)
				{
					selectedX = 90;
					selectedY = 120;
				}
				else if(selectedX == 90)
				{
					selectedX = 120;
					selectedY = 120;
					
				}
				else if(selectedX == 120)
				{
					selectedX=60;
					selectedY = 120;
				}
				
			}
			break;
			
		case KEY_LEFT_ARROW:
			{
				if(selectedX == 120)
				{
					selectedX=90;
					selectedY = 120;
				}
				else if(selectedX == 90)
				{
					selectedX = 60;
					selectedY = 120;
					
				}
				else if(selectedX == 60)
				{
					selectedX = 120;
					selectedY = 120;
				}
				
			}
			break;
			
		// Select acts on the current column: 120 opens InstructionsCanvas, 90 opens
		// StartMenuCanvas, and 60 calls showEndAd.
		case -5: // select
			{
				if(selectedX ==120)
				{
					new InstructionsCanvas(midlet,display);
				}
				else if(selectedX ==90)
				{
					new StartMenuCanvas(midlet,display);
				}
				else if(selectedX ==60)
				{
					midlet.showEndAd();
				}

			}
			
			break;
			
		case -7 : new MainMenuCanvas2(midlet, display);
		}
		// Runs for every key, including unhandled ones.
		repaint();
		
	}
	
	

}
