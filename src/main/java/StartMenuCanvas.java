/*
 * Shows the game's start menu on a red framed background. A background thread repaints it every
 * 300 ms while it is visible. selectorX holds the x of the chosen item's image, and paint draws
 * the cursor there. keyPressed never repaints: it only updates selectorX and y1, or sets flags,
 * and relies on the thread to show the change. The exit item sets a flag that the thread reads
 * before it calls showEndAd.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class StartMenuCanvas extends FullCanvas implements Runnable {

	public MyMidlet midlet;
	public RocketGameCanvas gameCanvas;
	public Thread thread;
	/**
	 * exitRequested ends the loop and shows the end ad; stopRequested ends it without the ad. Once
	 * set, neither is cleared again.
	 */
	public boolean exitRequested, stopRequested;
	public Display display;
	public DirectGraphics directGraphics;
	public Image startImage;
	public Image shankImage;
	public Image gameTxtImage;
	public Image exitImage;
	public Image backTextImage;
	public Image helpImage;
	public Image highScoreImage;

	public int selectorX;
	public int y1;
	public int footerX;
	public int footerY;

	public StartMenuCanvas(MyMidlet midlet, Display display) {

		this.midlet = midlet;
		this.display = display;
		selectorX = 100;
		y1 = 70;
		footerX = this.getWidth() - 15;
		footerY = 280;

		stopRequested = false;
		exitRequested = false;
		// Exceptions are swallowed, so the first failing load leaves that image and the ones after
		// it null.
		try {
			startImage = Image.createImage("/Image/firstcanvas/start.png");
			gameTxtImage = Image.createImage("/Image/firstcanvas/game_txt.png");
			shankImage = Image.createImage("/Image/firstcanvas/shank.png");
			backTextImage = Image.createImage("/Image/MENU/back_text.png");
			exitImage = Image.createImage("/Image/firstcanvas/exit.png");
			helpImage = Image.createImage("/Image/game/help.png");
			highScoreImage = Image.createImage("/Image/game/high_score.png");
		} catch (Exception exception) {
		}
		this.display.setCurrent(this);
	}

	/**
	 * A thread is created only when the field is empty. hideNotify clears it, so each showing
	 * builds and starts a fresh Thread.
	 */
	public final void showNotify() {
		// Check if the thread is present
		if (thread == null) {
			// Create the thread
			thread = new Thread(this);
		}
		thread.start();
	}

	/**
	 * Clearing the field is what stops the loop, because run continues only while thread still
	 * refers to the running thread.
	 */
	public final void hideNotify() {
		if (thread != null) {
			thread = null;
		}

	}

	/**
	 * Repaints and sleeps 300 ms per pass until the thread is replaced or cleared, or a flag is
	 * set, so a flag set by keyPressed takes effect within about one pass. After an exit request
	 * the end ad is shown from this thread.
	 */
	public final void run() {
		// Should be able/allowed to run, not asked to be terminated,
		// then run
		while (((thread == Thread.currentThread()) && !exitRequested)
				&& !stopRequested) {

			// Asks to repaint and pauses using sleep
			refresh();
			try {
				Thread.sleep(300);
			} catch (Exception e) {
			}
		}
		if (exitRequested == true)
			midlet.showEndAd();

	}

	/**
	 * Items sit at the vertical center: exit at x 40, help at 60, high score at 80 and start at
	 * 100. The game title at 140 is not selectable, and the cursor is drawn last at (selectorX, y1
	 * + 50).
	 */
	public final void paint(Graphics g) {

		directGraphics = DirectUtils.getDirectGraphics(g);
		drawBackground(g);
		drawFooter(g);
		g.drawImage(exitImage, 40, this.getHeight() / 2,
				Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(helpImage, 60, this.getHeight() / 2,
				Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(highScoreImage, 80, this.getHeight() / 2,
				Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(startImage, 100, this.getHeight() / 2,
				Graphics.HCENTER | Graphics.VCENTER);
		g.drawImage(gameTxtImage, 140, this.getHeight() / 2,
				Graphics.HCENTER | Graphics.VCENTER);

		g.drawImage(shankImage, selectorX, y1 + 50, Graphics.HCENTER
				| Graphics.VCENTER);

	}

	private void drawFooter(Graphics g) {
		g.setColor(204, 219, 150);
		g.fillRect(footerX, footerY, this.getWidth(), this.getHeight());
		g.drawImage(backTextImage, footerX, footerY, 0);
	}

	/**
	 * Uses the same frame layout as the main menu: a red fill, then flipped copies of the
	 * SplashCanvas border images at the corners.
	 */
	private void drawBackground(Graphics g) {
		g.setColor(205, 8, 9);
		g.fillRect(0, 0, this.getWidth(), this.getHeight());
		directGraphics.drawImage(SplashCanvas.topBorderImage, this.getWidth()
				- SplashCanvas.topBorderImage.getWidth() + 3, 0, 0, 0);
		directGraphics.drawImage(SplashCanvas.topBorderImage, 0, 0,
				0, DirectGraphics.FLIP_HORIZONTAL);
		directGraphics.drawImage(SplashCanvas.sideBorderImage,
				SplashCanvas.topBorderImage.getWidth(), 0, 0, 0);
		directGraphics.drawImage(SplashCanvas.sideBorderImage,
				SplashCanvas.topBorderImage.getWidth(), this.getHeight()
						- SplashCanvas.sideBorderImage.getHeight() + 3,
				0, DirectGraphics.FLIP_VERTICAL);
		directGraphics.drawImage(SplashCanvas.borderImage, this.getWidth()
				- (SplashCanvas.topBorderImage.getWidth() + SplashCanvas.borderImage
						.getWidth()) + 2, SplashCanvas.sideBorderImage
				.getHeight(), 0, 0);
		directGraphics.drawImage(SplashCanvas.borderImage,
				SplashCanvas.topBorderImage.getWidth(),
				SplashCanvas.sideBorderImage.getHeight(),
				0, DirectGraphics.FLIP_HORIZONTAL);
		directGraphics.drawImage(SplashCanvas.borderImage, this.getWidth()
				- (SplashCanvas.topBorderImage.getWidth() + SplashCanvas.borderImage
						.getWidth()) + 2, this.getHeight()
				- (SplashCanvas.sideBorderImage.getHeight() + SplashCanvas.borderImage
						.getHeight() - 3), 0, DirectGraphics.FLIP_VERTICAL);
		directGraphics.drawImage(SplashCanvas.borderImage,
				SplashCanvas.topBorderImage.getWidth(), this.getHeight()
						- (SplashCanvas.sideBorderImage.getHeight() + SplashCanvas.borderImage
								.getHeight() - 3),
				0, DirectGraphics.FLIP_VERTICAL | DirectGraphics.FLIP_HORIZONTAL);

	}

	/**
	 * Key -5 acts on selectorX: 100 builds the game canvas behind a loading screen and makes it
	 * current, 80 opens high scores with this menu passed in, 60 opens help, and 40 sets
	 * exitRequested. Key -7 stops the loop and opens HomeCanvas. Left arrow steps 100, 80, 60, 40
	 * and wraps to 100; right arrow goes the other way.
	 */
	public final void keyPressed(int keyCode) {
		switch (keyCode) {
		case -1:
			break;
		case -2:
			break;
		case -5:
			if (selectorX == 100) {
				display.setCurrent(new LoadingScreen());
				gameCanvas = new RocketGameCanvas(midlet, display);
				display.setCurrent(gameCanvas);
				break;
			} else if (selectorX == 80) {
				new HighScoreScreen(midlet, display, this);
				break;
			} else if (selectorX == 60) {
				new HelpScreen(midlet, display);
				break;
			} else if (selectorX == 40) {
				exitRequested = true;
			}

			break;
		case -7:
			stopRequested = true;
			new HomeCanvas(midlet, display, null, null);
			break;
		case KEY_LEFT_ARROW:
			if (selectorX == 100) {
				selectorX = 80;
				y1 = 55;
			} else if (selectorX == 80) {
				selectorX = 60;
				y1 = 75;
			} else if (selectorX == 60) {
				selectorX = 40;
				y1 = 75;
			} else if (selectorX == 40) {
				selectorX = 100;
				y1 = 70;
			}
			break;
		case KEY_RIGHT_ARROW:
			if (selectorX == 40) {
				selectorX = 60;
				y1 = 75;
			} else if (selectorX == 60) {
				selectorX = 80;
				y1 = 55;
			} else if (selectorX == 80) {
				selectorX = 100;
				y1 = 70;
			} else if (selectorX == 100) {
				selectorX = 40;
				y1 = 75;
			}
			break;
		case -6:
			break;
		}
	}

	/**
	 * serviceRepaints blocks until the queued paint finishes, so each pass draws fully before the
	 * thread sleeps.
	 */
	private void refresh() {
		// Request repaint
		repaint();
		serviceRepaints();
	}

}
