/*
 * Shows the yantra text as pages. The constructor reads /text/yantra.txt into a fixed 1593-byte
 * buffer, and the first paint lays the whole text out once into a 320x1000 image with headings,
 * the yantra picture and word-wrapped body lines. paint then draws that image rotated 270 inside a
 * clip at an x set by scrollOffset, followed by arrow pointers, a page-counter image and the
 * footer. The arrow keys shift scrollOffset by 135 or jump between -830, -530 and -230 while
 * updating currentPage. -7 opens MenuCanvas, which calls releaseImages on this canvas.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class YantraInfoCanvas extends FullCanvas{

	public MyMidlet midlet;
	public Display display;
	
	//Direct Graphics
	public DirectGraphics directGraphics;
	
	//Images
	public Image textBuffer;
	public Image pageCounterImage;
	public Image pointerImage;
	public Image yantraImage;
	public Image backTextImage;
	
	//Text
	public byte fileBuffer[] = new byte[1593];
	public InputStream is;
	
	
	public String yantraText;
	public String fullText;
	public String currentLine;
	
	public int totalPages;
	public int currentPage;
	
	public int footerX;
	public int footerY;
	
	/**
	 * The rotated text image is drawn at x = scrollOffset + 50, so each step of 135 shifts the
	 * visible text by 135 pixels.
	 */
	public int scrollOffset;
	
	/**
	 * offset is the starting scrollOffset; only -830, -530 and -230 set currentPage, and any other
	 * value leaves it at 0.
	 */
	public YantraInfoCanvas(MyMidlet midlet,Display display,int offset) {
		
		this.midlet = midlet;
		this.display = display;
		
		footerX = getWidth()-10;
		footerY = 280;
		is =  getClass().getResourceAsStream("/text/yantra.txt");
		
		try
		{
			// Reads until the buffer is full or the text ends; if it throws, yantraText stays null
			// and renderText later throws inside paint's try block.
			MyMidlet.readFully(is, fileBuffer);
			yantraText = new String(fileBuffer);
			is.close();
		}
		catch (Exception e) {
		}
		
		totalPages = 8;
		scrollOffset = offset;
		// Only these three values set the page; the third test is a separate if, but the values
		// are distinct, so at most one branch runs.
		if (scrollOffset== -830) {
			currentPage =1;
		}
		else if(scrollOffset== -530)
		{
			currentPage = 3;
			
		}
	
		if(scrollOffset== -230)
		{
			currentPage = 5;
		}
		
		loadImages();
		
		display.setCurrent(this);
	}
	
	private void loadImages(){
		try {
			pointerImage = Image.createImage("/Image/MENU/pointer2.png");
			yantraImage = Image.createImage("/Image/firstcanvas/yantra_image.png");
			backTextImage = Image.createImage("/Image/MENU/back_text.png");
		} catch (Exception e) {}
	}
	
/**
 * With textBuffer null, a later paint lays the text out again in renderText.
 */
public final void releaseImages(){
		
		pointerImage = null;
		yantraImage = null;
		backTextImage = null;
		textBuffer = null;
		pageCounterImage = null;
	}
	
	public final void paint(Graphics g) {
		
		if(midlet.soundEnabled)
			midlet.play_snd();
		
		directGraphics = DirectUtils.getDirectGraphics(g);
		
		try {
			g.setColor(255, 255, 255);
			// Fills a fixed 240x320 area, not the canvas size.
			g.fillRect(0, 0, 240, 320);
			
			// Confines the text image to a 200x300 window; the clip is widened again before the
			// frame and pointers are drawn.
			g.setClip(25,5,200,300);
			
			renderText();    
			
			directGraphics.drawImage(textBuffer, scrollOffset + 50, 16, 0,270);
			
			g.setClip(0,0,getWidth(),getHeight());
			
			g.setColor(205,8,9);
			g.drawRect(24, 4, 202, 301);
			
			// The back pointer shows whenever the offset is below 0, and the forward pointer shows
			// while it is above -830.
			if(scrollOffset<0)
				directGraphics.drawImage(pointerImage, 1, getHeight()/2, Graphics.VCENTER | Graphics.HCENTER,180);
			
			if(scrollOffset > -830	)
				directGraphics.drawImage(pointerImage, 9, getHeight()/2, Graphics.VCENTER | Graphics.HCENTER,0);
			else if(scrollOffset ==  -530)
				directGraphics.drawImage(pointerImage, 9, getHeight()/2, Graphics.VCENTER | Graphics.HCENTER,0);
			
			else if(scrollOffset == -230)
				directGraphics.drawImage(pointerImage, 9, getHeight()/2, Graphics.VCENTER | Graphics.HCENTER,0);
			
			drawPageCounter();
			directGraphics.drawImage(pageCounterImage, 10, 180, 0,270);
			
			drawFooter(g);
			
			
			g.setColor(0);
			
		} catch (Exception e) {
			
		}		
		
	}
	
	private void drawFooter(Graphics g){
		
		g.setColor(204,219,150);
		g.fillRect(footerX, footerY, getWidth(), getHeight());
	
		
		g.drawImage(backTextImage, footerX, footerY, 0);
		
		
	}
	
	
	
	private void drawPageCounter(){
		
		if(pageCounterImage == null)
			pageCounterImage = Image.createImage(30, 15);
		
		Graphics g = pageCounterImage.getGraphics();
		
		g.setColor(255, 255, 255);
		g.fillRect(0, 0,30, 15);
		
		g.setColor(205,8,9);
		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
		
		// The counter reads like "3/8", and the image is redrawn on each paint.
		g.drawString(currentPage+"/"+totalPages, 0, 0, 0);
	}
	
	private void renderText(){
		
		
		// Layout runs only when textBuffer is null, so it happens once per load or release.
		if(textBuffer == null){
			
			textBuffer = Image.createImage(320,1000);
			
			Graphics g = textBuffer.getGraphics();
			
			int startPos=0;
			int endPos=0;
			int wordPos;
			int spacePos;
			String word;
			
			int y= 7;
			int x = 0;
			
			g.setColor(255, 255, 255);
			g.fillRect(0, 0, 320, 650);
			
			g.setColor(0, 0, 0);
			
			g.setColor(205,8,9);
			
				fullText = yantraText;
			while(startPos<fullText.length())
			{
				// 'Z' ends each line, and startPos skips both the 'Z' and the one character after
				// it. For example, "AZ\nB" gives the line "A", and the next line starts at "B".
				endPos = fullText.indexOf('Z',startPos);
				
				if(endPos !=-1){
					currentLine = fullText.substring(startPos,endPos);
					startPos = endPos+2;
						
				}
				else{
					//Reached end of string
					currentLine = fullText.substring(startPos);
					startPos = fullText.length();
						
				}

				// Heading lines are drawn bold red, centred at getHeight()/2, which is the middle
				// of the 320-wide buffer when the screen is 320 tall.
				if(currentLine.compareTo("What Is A Yantra")==0 || currentLine.compareTo("Yantra Meditation")==0)
				{
					g.setColor(205,8,9);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
					g.drawString(currentLine,getHeight()/2,y,Graphics.HCENTER | Graphics.TOP);
				}
				else if(currentLine.compareTo("Mahalakshmi Yantra")==0)
				{
					g.setColor(205,8,9);
					g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_BOLD,Font.SIZE_SMALL));
					g.drawString(currentLine,getHeight()/2,y,Graphics.HCENTER | Graphics.TOP);
					// Under this heading, the yantra picture starts 15 pixels lower, and the next
					// line starts 90 pixels below the picture's top.
					y = y+15;
					
					g.drawImage(yantraImage, getHeight()/2, y, Graphics.HCENTER|Graphics.TOP);
					
					y = y+90;
				}
				else{
					// Each character is counted as 7 pixels, and a word wraps when it would pass x
					// 200. For example, at x 150 a 10-letter word needs 70 pixels, so 220 > 200
					// moves y down 15 and resets x to 10.
					x =10;
					wordPos = 0;
					while(wordPos<currentLine.length())
					{
						spacePos = currentLine.indexOf(' ',wordPos);
						
						if(spacePos!=-1){
							word = currentLine.substring(wordPos,spacePos);
							
							if (x + (word.length()*7) > 200) {
								y += 15;
								x = 10;
							}
							
							// List markers "1)" to "5)" are red, and other words are black.
							if(word.compareTo("1)")==0 || word.compareTo("2)")==0 || word.compareTo("3)")==0 || word.compareTo("4)")==0 || word.compareTo("5)")==0)
							g.setColor(205,8,9);
							else
								g.setColor(0);
								
							g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
							g.drawString(word, x, y, 0);
							
							
							x= x+(word.length()*7);
							
							wordPos = spacePos+1;
						}
						else if(spacePos ==-1 ){
							
							// The last word uses whatever colour and font were set before it, and
							// x is not advanced after it because the line ends.
							word = currentLine.substring(wordPos);
							
							
							if (x + (word.length() * 7) > 200) {
								y += 15;
								x = 10;
							}
							g.drawString(word,x, y, 0);
							
							
							wordPos = currentLine.length();
						}
						
					}
				}
				
				// add to y
				if(endPos!=-1)
				y=y+15;
				
			}
		}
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
		// From -530 or -230, RIGHT jumps to -830 (page 1) or -530 (page 3). Otherwise, while above
		// -830, it subtracts 135 and lowers the page by one.
		case KEY_RIGHT_ARROW:
			{
				if(scrollOffset == -530)
				{	
					scrollOffset = -830;	
					currentPage = 1;
				}
				else if(scrollOffset == -230)	
				{
					scrollOffset = -530;	
					currentPage = 3;
				}
				else {
					
					if(scrollOffset > -830)
					{
						scrollOffset = scrollOffset-135;
						currentPage = currentPage -1;
						
					}
				}
			}
					
			
			break;
			
		case KEY_LEFT_ARROW:
				// LEFT adds 135 while the offset is below 0, so the last step can pass 0. For
				// example, -20 becomes 115.
				if(scrollOffset < 0)
				{
					scrollOffset = scrollOffset+135;
					currentPage = currentPage+1;
					
				}
			break;
			
		case -7 : 

			// Passes this so MenuCanvas releases these images.
			new MenuCanvas(midlet, display, this);break;
		}
		repaint();
		
	}
	
	
}
