/*
 * Loads the splash images in the constructor, then paints a red background framed by mirrored
 * border pieces, two lamp images, a centred main image and two text images. borderImage,
 * sideBorderImage and topBorderImage are static, and HomeCanvas's drawBorder reads them too, so a
 * SplashCanvas must be constructed before that screen paints. showNotify and hideNotify do
 * nothing, so this screen neither starts nor stops sound.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SplashCanvas extends FullCanvas{
	
	//Direct Graphics
	public DirectGraphics directGraphics;

	//Images
	public Image copyrightImage;
	/**
	 * Static and shared with HomeCanvas; null until a SplashCanvas loads it.
	 */
	public static Image borderImage;
	public static Image sideBorderImage;
	public Image diyaImage;
	public Image ganeshImage;
	public static Image topBorderImage;
	public Image moneyTextImage;
	
	
	public SplashCanvas(MyMidlet midlet) {
	
		// All loads share one try block, so the first failure skips the loads after it and leaves
		// those fields null.
		try {
			
			copyrightImage = Image.createImage("/Image/firstcanvas/copyrightText.png");
			borderImage = Image.createImage("/Image/firstcanvas/first_border.png");
			sideBorderImage = Image.createImage("/Image/firstcanvas/first_canvas_side_border.png");
			diyaImage = Image.createImage("/Image/firstcanvas/first_diya.png");
			ganeshImage = Image.createImage("/Image/firstcanvas/first_ganesh.png");
			topBorderImage = Image.createImage("/Image/firstcanvas/first_top_canvas_border.png");
			moneyTextImage = Image.createImage("/Image/firstcanvas/money_text.png");
		} catch (Exception e) {
		}
		
	
	}
	public final void paint(Graphics g) {
		

	// Fetched on each paint because it wraps this Graphics, which drawBorders draws through.
	directGraphics = DirectUtils.getDirectGraphics(g);
	
		
	drawBorders(g);
}
	private void  drawBorders(Graphics g){
		
		
		g.setColor(205,8,9);
		g.fillRect(0, 0, getWidth(), getHeight());
		
		// top border
		directGraphics.drawImage(topBorderImage, getWidth()-topBorderImage.getWidth()+3, 0,0,0);
		directGraphics.drawImage(topBorderImage, 0,0, 0,DirectGraphics.FLIP_HORIZONTAL);
		
		// side border
		directGraphics.drawImage(sideBorderImage, topBorderImage.getWidth(), 0,0,0);
		// The bottom copy is flipped vertically and placed so its lower edge ends 3 pixels below
		// the screen's bottom.
		directGraphics.drawImage(sideBorderImage, topBorderImage.getWidth(), getHeight()-sideBorderImage.getHeight()+3,0,DirectGraphics.FLIP_VERTICAL);
		// gaddi
		
		directGraphics.drawImage(borderImage, getWidth()-(topBorderImage.getWidth()+borderImage.getWidth())+2, sideBorderImage.getHeight(),0,0);
		directGraphics.drawImage(borderImage, topBorderImage.getWidth(), sideBorderImage.getHeight(),0,DirectGraphics.FLIP_HORIZONTAL);
		directGraphics.drawImage(borderImage, getWidth()-(topBorderImage.getWidth()+borderImage.getWidth())+2, getHeight()-(sideBorderImage.getHeight()+borderImage.getHeight()-3),0,DirectGraphics.FLIP_VERTICAL);
		directGraphics.drawImage(borderImage, topBorderImage.getWidth(), getHeight()-(sideBorderImage.getHeight()+borderImage.getHeight()-3),0,DirectGraphics.FLIP_HORIZONTAL | DirectGraphics.FLIP_VERTICAL);
		
		// The lamp sits just below the top side border.
		directGraphics.drawImage(diyaImage, topBorderImage.getWidth()+borderImage.getWidth(), sideBorderImage.getHeight(), 0,0);
		// The bottom lamp is a vertical mirror of the top one, ending 3 pixels lower than a flush
		// fit.
		directGraphics.drawImage(diyaImage, topBorderImage.getWidth()+borderImage.getWidth(), getHeight()-(sideBorderImage.getHeight()+diyaImage.getHeight())+3, 0,DirectGraphics.FLIP_VERTICAL);
		
		
		
		g.drawImage(ganeshImage, getWidth()/2, getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
		// The centre x is the top border width plus the image's own width, so its left edge sits
		// half its width right of the border. For example, border 20 and image 40 give a centre of
		// 60 and a left edge of 40.
		g.drawImage(copyrightImage, topBorderImage.getWidth()+copyrightImage.getWidth(), getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
		// Centred 5 pixels left of where the right-hand borderImage copies begin.
		g.drawImage(moneyTextImage, getWidth()-(topBorderImage.getWidth()+borderImage.getWidth())-5, getHeight()/2, Graphics.VCENTER | Graphics.HCENTER);
	}
	
	public final void showNotify() {
	}
	public final void hideNotify() {
	}
}
