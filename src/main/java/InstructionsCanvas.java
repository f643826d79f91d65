/*
 * Full-screen Nokia canvas that shows the quiz instructions with a start button and an exit button
 * and a cursor image that moves between them. paint fills the red background and border from
 * SplashCanvas's static images, draws the back-key area and the buttons, then renders the five
 * text lines into an offscreen image and draws it rotated onto the screen. keyPressed moves the
 * cursor, starts the quiz, calls midlet.showEndAd or returns home. Sound plays on showNotify and
 * on each paint while enabled, and it stops on hideNotify. Constructing the canvas also makes it
 * current.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class InstructionsCanvas extends FullCanvas
{
    public MyMidlet midlet;
    public Display display;
    
    /**
     * Loaded once in the constructor; a load failure is caught and leaves the field null.
     */
    public Image startImage, shankImage, quizTextImage;
    public Image exitImage, backTextImage ;
    /**
     * cursorX picks the button: 50 is start and 30 is exit; cursorY only moves where the cursor
     * image is drawn.
     */
    public int cursorX, cursorY;
    /**
     * The back area starts 15 pixels in from the right edge and at a fixed height of 280.
     */
    public int footerX, footerY ;
    
    /**
     * Reset from each paint's Graphics before drawBorder runs, because drawBorder draws through
     * it.
     */
    public DirectGraphics directGraphics;
    
    /**
     * Created on the first paint and reused by later paints.
     */
    public Image offscreenImage;
    
    public String line1,line2,line3;
    public String line4,line5 ;
    
      
    public InstructionsCanvas(MyMidlet midlet, Display display)
    {
       
        this.midlet = midlet;
        this.display = display;
        
        // The cursor starts on the start button.
        cursorX = 50;
        cursorY = 120;
        
        // A FullCanvas covers the whole screen, so getWidth is the screen width here.
        footerX = getWidth()-15;
       
        footerY=280 ;
        line1 = "Each Question has 4 options" ;
        line2 = "and 1 right answer."; 
        line3 = "Each right answer adds 100";
        line4 = "points to your score.";
        line5 = "Can attempt a question once." ;

                
        try
        {
            
            startImage = Image.createImage("/Image/firstcanvas/start.png");
            quizTextImage = Image.createImage("/Image/firstcanvas/quiz_txt.png");
            shankImage = Image.createImage("/Image/firstcanvas/shank.png");
            backTextImage=Image.createImage("/Image/MENU/back_text.png");
            
            exitImage = Image.createImage("/Image/firstcanvas/exit.png");
        }
        catch (Exception e)
        {
        }
        
        // No show call is needed after constructing this canvas.
        this.display.setCurrent( this );
    }
    
    
    
    public final void paint(Graphics g)
    {
        // Runs on every repaint, including the repaint after each key press, not only when the
        // canvas is shown.
        if (midlet.soundEnabled){
            midlet.play_snd();
        }
        
        directGraphics = DirectUtils.getDirectGraphics(g);

        // The border step fills the whole screen first, so everything else has to be drawn after
        // it.
        drawBorder(g) ;
        drawBackArea(g) ;
        
        // The x positions 30 and 50 match the cursorX values that select exit and start.
        g.drawImage( exitImage, 30, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER );
        g.drawImage( startImage, 50, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER );
        
        
        if(offscreenImage==null){
            // Size 240 by 75 holds five lines spaced 15 pixels apart, at y 0 to 60.
            offscreenImage = Image.createImage(240,75) ;
        }
               
        
        Graphics g1 = offscreenImage.getGraphics() ;
        g1.setColor(205,8,9) ;
        // The fill is 260 wide but is clipped to the 240-pixel image.
        g1.fillRect( 0, 0, 260, 75);  
        
        g1.setColor(255,255,255) ;
        g1.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL)) ;
    
        g1.drawString(line1, 15, 0, 0) ;
        g1.drawString(line2, 15, 15, 0) ;
        g1.drawString(line3, 15, 30, 0) ;
        g1.drawString(line4, 15, 45, 0) ;
        g1.drawString(line5, 15, 60, 0) ;

        // instructions text is drawn rotated onto the screen
        directGraphics.drawImage( offscreenImage, 130, getHeight() / 2 + 20, Graphics.HCENTER | Graphics.VCENTER, 270);
        
        g.drawImage( quizTextImage, 200, getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER );
        // Drawn last so the cursor sits above the buttons.
        g.drawImage( shankImage, cursorX, cursorY, Graphics.HCENTER | Graphics.VCENTER );
        
    }
    
    // back soft key label area in the bottom right corner
    private void drawBackArea(Graphics g){
        g.setColor(204,219,150) ;
        // The width and height run past the screen edge and are clipped, so the fill reaches the
        // bottom-right corner.
        g.fillRect(footerX, footerY, getWidth(),getHeight () ) ;
	g.drawImage(backTextImage,footerX,footerY,0) ;        

    }
    private void drawBorder(Graphics g)
    {
        g.setColor(205,8,9);
        // SplashCanvas's static border images must be loaded before this canvas paints.
        g.fillRect(0,0, getWidth(),getHeight () ) ;

        // border
        directGraphics.drawImage(SplashCanvas.topBorderImage, getWidth()-SplashCanvas.topBorderImage.getWidth()+3 , 0, 0, 0) ;
        // The top corner piece is drawn unflipped at the right and mirrored at the left.
        directGraphics.drawImage(SplashCanvas.topBorderImage, 0, 0, 0, DirectGraphics.FLIP_HORIZONTAL) ;

        directGraphics.drawImage(SplashCanvas.sideBorderImage, SplashCanvas.topBorderImage.getWidth(), 0, 0, 0) ;
        directGraphics.drawImage(SplashCanvas.sideBorderImage, SplashCanvas.topBorderImage.getWidth(),getHeight()-SplashCanvas.sideBorderImage.getHeight()+3, 0, DirectGraphics.FLIP_VERTICAL) ;

        directGraphics.drawImage(SplashCanvas.borderImage, getWidth()-(SplashCanvas.topBorderImage.getWidth()+SplashCanvas.borderImage.getWidth())+2,SplashCanvas.sideBorderImage.getHeight(), 0, 0) ;
        directGraphics.drawImage(SplashCanvas.borderImage, SplashCanvas.topBorderImage.getWidth(),SplashCanvas.sideBorderImage.getHeight(), 0, DirectGraphics.FLIP_HORIZONTAL) ;

        // The bottom pieces are flipped vertically, and the left one is also mirrored.
        directGraphics.drawImage(SplashCanvas.borderImage, getWidth()-(SplashCanvas.topBorderImage.getWidth()+SplashCanvas.borderImage.getWidth())+2,getHeight()-(SplashCanvas.sideBorderImage.getHeight()+SplashCanvas.borderImage.getHeight()-3), 0, DirectGraphics.FLIP_VERTICAL) ;
        directGraphics.drawImage(SplashCanvas.borderImage, SplashCanvas.topBorderImage.getWidth(),getHeight()-(SplashCanvas.sideBorderImage.getHeight()+SplashCanvas.borderImage.getHeight()-3), 0, DirectGraphics.FLIP_VERTICAL | DirectGraphics.FLIP_HORIZONTAL) ;
    }
    
        
    public final void showNotify()
    {  
     
    if (midlet.soundEnabled){
        midlet.play_snd();
    }
    
    }

    public final void hideNotify()
    {
      
      // Also runs when the loading screen or another canvas replaces this one.
      midlet.stop_snd();
    
    }
    
    public final void keyPressed(int keyCode)
    {
        // Left and right both switch between the only two positions, so either key moves to the
        // other button; from start (50), right gives exit (30, 120).
        switch(keyCode)
        {
            case KEY_RIGHT_ARROW:
                if(cursorX==30 ){
                    cursorX=50;
                    cursorY = 118;
                }
                
                else if(cursorX==50){
                    cursorX=30 ;
                    cursorY = 120;
                }                    
                    
            break;
            
            case KEY_LEFT_ARROW:
             
                    if(cursorX==50){
                        cursorX=30 ;
                        cursorY = 120;
                        
                    }
                    
                    else if(cursorX==30 ){
                        cursorX=50;
                        cursorY = 118;
                    }  
                    
            break;
            
            case -5: // Fire       
               
                if(cursorX==50 ){
                      // The loading screen is made current before the quiz canvas is built, so it
                      // is visible while the quiz loads.
                      display.setCurrent(new LoadingScreen()) ; 
                      new QuizCanvas(midlet , display );
                }
                
                else if(cursorX==30 ){
                        midlet.showEndAd() ;
                }                                    
                                        
            break;

            case -7: //right side soft key for back
                   // The home canvas is built with both of its last arguments null.
                   new HomeCanvas(midlet,display,null,null);
                 
            break;        
            
            }
         // Repaints after every key, including keys not handled above.
         repaint(); 
        }
    
}
