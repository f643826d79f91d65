/*
 * Runs a 20-question multiple-choice quiz on a full-screen canvas. The constructor shuffles the
 * question numbers 1..20 into orderQues, loads the images and reads quiz.txt into data. showNotify
 * then starts a thread that repaints every 300 ms. Each paint parses the current question's record
 * from data, draws it into a 320x240 off-screen buffer that is drawn rotated, and moves to the
 * next question once the answer feedback has blinked. keyPressed moves a radio cursor between four
 * fixed slots, checks the fire key against a per-question answer table, and on the score screen
 * moves a menu pointer held in msgy.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;
import com.nokia.mid.ui.FullCanvas;

import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class QuizCanvas extends FullCanvas implements Runnable {
    public MyMidlet midlet;
    public Display display;
    public Thread th;
    public DirectGraphics directGraphics;
    public Image buffer, radioinner, radiooutline, quiz_top, quiz_bottom, pointer;
    /**
     * The whole quiz text is read into this buffer, so the file must fit in 1866 bytes.
     */
    public byte[] quiz = new byte[1866];
    // cursorX is 5 for the left option column and 103 for the right one
    public int cursorX, cursorY, nxt, count, option4Y, option2Y, posy1,
	    posy2, posy3, msgy, score, blinkCount, attempted, orderIndex, quesCount;
    public String quesno, option1, option2, option3, option4, data;
    public char delim;
    public InputStream is;
    public String ques, MSG, record;
    public int orderingQuesCount;
    /**
     * Holds the question numbers 1..20 in shuffled order; orderIndex is the position in it and
     * quesCount is the number currently shown.
     */
    public int orderQues[];
    public Random random;
    public boolean answerShown;
    public boolean quitTheQuiz; 
    public boolean backToHome;
    /**
     * Set by paint once every question is attempted; from then on the fire and arrow keys drive
     * the score-screen menu instead of the options.
     */
    public boolean quit=false;

    public QuizCanvas(MyMidlet midlet, Display display) {
	this.midlet = midlet;
	this.display = display;
	this.random = new Random();
	// Has to match the number of records in quiz.txt, numbered 01..20, and the entries in
	// keyPressed's answer table.
	this.orderingQuesCount = 20;
	this.orderQues = new int[orderingQuesCount];
	// Runs after orderQues is allocated, because it fills that array and sets the first quesCount.
	shuffleQuestions();
	cursorY = 0;
	cursorX = 0;
	score = 0;
	blinkCount = 0;
	attempted = 0;
	msgy = 12;
	quit=false;
	quitTheQuiz=false;
	backToHome=false;
	loadImages();
	is = this.getClass().getResourceAsStream("/text/quiz.txt");
	try {
	    MyMidlet.readFully(is, quiz);
	    data = new String(quiz);
	    is.close();
	} catch (Exception none) {
	}
	// Making the canvas current leads the platform to call showNotify, which starts the repaint
	// thread.
	this.display.setCurrent(this);
    }

    private void loadImages() {
	try {
	    radioinner = Image.createImage("/Image/firstcanvas/radio_inner.png");
	    radiooutline = Image
		    .createImage("/Image/firstcanvas/radio_outline.png");
	    quiz_top = Image.createImage("/Image/firstcanvas/quiz_top.png");
	    quiz_bottom = Image
		    .createImage("/Image/firstcanvas/quiz_bottom.png");
	    pointer = Image.createImage("/Image/MENU/pointer2.png");
	    Image.createImage("/Image/MENU/back_text.png");
	} catch (Exception none) {
	}
    }

    public final void releaseResources() {
	if (th != null) {
	    th = null;
	}
	radioinner = null;
	radiooutline = null;
	quiz_top = null;
	quiz_bottom = null;
	pointer = null;
	buffer = null;
    }

    private void shuffleQuestions() {
    	int index=0;
    	int tmp=0;
    	while(index<orderingQuesCount){
    		// nextInt()%20 lies in -19..19, so adding 1 and taking the absolute value gives 0..20;
    		// for example -5 gives |-4| = 4. Zero and numbers already placed are drawn again, so
    		// the array ends holding each of 1..20 exactly once.
    		int number=Math.abs(random.nextInt()%orderingQuesCount+1);
    		if(number!=0){
    			boolean flag=false;
    			for(int i=0;i<index;i++){
    				if(orderQues[i]==number){
    					flag=true;
    				}
    			}
    			if(!flag){
    				orderQues[index]=number;
	    			index++;
    			}
    		}
    	}
  		orderIndex=0;
		// The first shuffled number is the question shown first.
		quesCount=orderQues[orderIndex];
	} 
    
    public final void showNotify() {
	   
		if (th == null) { 
			th = new Thread(this);
		}
		// A Thread can be started only once; hideNotify nulls th so the next showNotify builds a
		// fresh one.
		th.start();
		if (midlet.soundEnabled) {
			midlet.play_snd();
		}
    }

	public final void hideNotify() {
		if (th != null) {
			th = null;
		}
		// Only the raw bytes are dropped; paint parses from the data String, which stays set.
		quiz = null;
		midlet.stop_snd();
	}

	public final void run() {
		// The loop ends when hideNotify nulls th or replaces it, or when Back or Exit sets its
		// flag.
		while ((Thread.currentThread() == th)) {
			if(quitTheQuiz || backToHome){
				break;
			}
			repaintNow();
			try {
				Thread.sleep(300);
			} catch (Exception e) {
			}
		}
		// Only Exit requests the end ad; Back just lets the thread finish.
		if(quitTheQuiz){
			midlet.showEndAd();
		}
	}

    private void repaintNow() {
	repaint();
	serviceRepaints();
    }

    public final void paint(Graphics g) {
	// play_snd is called on every paint, but it does not restart a tune that is still playing.
	if (midlet.soundEnabled) {
	    midlet.play_snd();
	}
	directGraphics = DirectUtils.getDirectGraphics(g);
	g.setColor(255, 255, 255);
	g.fillRect(0, 0, getWidth(), getHeight());
	if (attempted < orderingQuesCount) {
	    // record: two-digit number, question up to '?', options ended by
	    // '!', '%', '*' and '^', record ended by '#'
	    if (quesCount < 10)
		quesno = "0" + quesCount;
	    else
		quesno = String.valueOf(quesCount);
	    delim = '?';
	    // Takes the first place in data where the two digits appear as the record start; quesCount
	    // 7 is looked up as "07".
	    nxt = data.indexOf(quesno);
	    record = data.substring(nxt, data.indexOf('#', nxt));
	    // substring(2, ...) skips the two-digit number; count then moves from one delimiter to the
	    // next, and each option runs from just after one delimiter up to the next one.
	    ques = record.substring(2, record.indexOf(delim)) + " ?";
	    count = record.indexOf(delim);
	    option1 = record.substring(count + 1, record.indexOf('!'));
	    count = record.indexOf('!');
	    option2 = record.substring(count + 1, record.indexOf('%'));
	    count = record.indexOf('%');
	    option3 = record.substring(count + 1, record.indexOf('*'));
	    count = record.indexOf('*');
	    option4 = record.substring(count + 1, record.indexOf('^'));
	}

	// The buffer is created once and reused on each paint; releaseResources nulls it.
	if (buffer == null)
	    buffer = Image.createImage(320, 240);
	Graphics bg = buffer.getGraphics();
	bg.setColor(255, 255, 255);
	bg.fillRect(0, 0, 320, 240);
	bg.setColor(0, 0, 0);
	bg.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

	if (attempted < orderingQuesCount) {

	    bg.setColor(255, 0, 0);
	    bg.drawString("Ramayan Quiz", 2, 1, 0);
	    // Shows 1-based progress, so attempted 0 is drawn as "1/20".
	    bg.drawString((attempted + 1) + "/" + orderingQuesCount, 250, 185, 0);
	    bg.setColor(0, 0, 0);
	    bg.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
	    // Returns the y of the last question line; the first row of options goes 30 pixels below
	    // it and the second row 20 pixels lower.
	    posy1 = drawWrappedText(ques, 5, 20, bg, "ques");
	    bg.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));

	    posy2 = posy1 + 30;
	    // Zero cursor values mark a new question, so the cursor starts on option 1 at (5, posy2).
	    if (cursorY == 0)
		cursorY = posy2;
	    if (cursorX == 0)
		cursorX = 5;
	    bg.drawImage(radiooutline, 2, posy2, 0);
	    bg.drawString(option1, 17, posy2, 0);

	    option2Y = posy2;
	    bg.drawImage(radiooutline, 100, option2Y, 0);
	    bg.drawString(option2, 115, option2Y, 0);

	    posy3 = posy2 + 20;
	    bg.drawImage(radiooutline, 2, posy3, 0);
	    bg.drawString(option3, 17, posy3, 0);

	    option4Y = posy3;
	    bg.drawImage(radiooutline, 100, option4Y, 0);
	    bg.drawString(option4, 115, option4Y, 0);

	    // The filled dot goes 3 pixels below the option's text y, inside the outline drawn for
	    // that slot.
	    bg.drawImage(radioinner, cursorX, cursorY + 3, 0);
	    if (answerShown) {
		// blinkCount runs 0..4, and the box is drawn on even counts, so it blinks three times. On
		// the following paint blinkCount is 5, which moves to the next question.
		if (blinkCount <= 4) {
		    bg.setColor(255, 0, 0);
		    if (blinkCount % 2 == 0) {
			bg.setColor(255, 0, 0);
			bg.fillRect(15, 150, 110, 30);
			bg.setColor(255, 255, 255);
			bg.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
			bg.drawString(MSG, 20, 160, 0);
		    }
		    blinkCount++;
		} else if (blinkCount >= 4) {
		    // After the 20th answer orderIndex is 20, so quesCount stays as it was, but attempted
		    // reaching 20 switches the next paint to the score screen.
		    orderIndex++;
		    
		    if(orderIndex<orderQues.length){
			    quesCount = orderQues[orderIndex];
		    }
		    attempted++;
		    cursorY = 0;
		    cursorX = 0;
		    blinkCount = 0;
		    answerShown = false;
		}
	    }
	    bg.setColor(255, 0, 0);
	    bg.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
	    bg.drawString("Back", 250, 0, 0);

	} else {

	    quit = true;
	    bg.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL));
	    // Each correct answer adds 100, so 20 questions give at most 2000.
	    bg.drawString("Your Score is " + score + "/2000", 120, 100, 0);

	    bg.setColor(255, 0, 0);
	    bg.setFont(Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL));
	    bg.drawString("Restart Quiz", 210, 10, 0);
	    bg.drawString("Back", 210, 30, 0);
	    bg.drawString("Exit", 210, 50, 0);
	    // msgy is 12, 32 or 52, which puts the pointer next to the entry drawn at y 10, 30 or 50.
	    bg.drawImage(pointer, 200, msgy, 0);

	}
	// Draws the whole 320x240 layout through DirectGraphics, rotated by 270 degrees and placed at
	// (-40, 30).
	directGraphics.drawImage(buffer, -40, 30, 0, 270);
	drawBorder();
    }

    // draws the text word by word, wrapping at a fixed width; returns the y of the last line
    private static int drawWrappedText(String text, int margin, int wrap_y,
	    Graphics g, String type) {
	int x = margin;
	int y = wrap_y;

	int pq = 0;
	int lineHeight = 15;
	// Widths are estimated from a fixed width per character rather than font metrics: 8 pixels for
	// the question and 5 for any other type, wrapping at 208.
	int charWidth = 8;
	if (type.compareTo("ques") == 0)
	    charWidth = 8;
	else
	    charWidth = 5;
	int maxWidth = 208;
	while (pq < text.length()) {
	    int space;
	    space = text.indexOf(' ', pq);
	    if (space != -1) {
		String word;
		word = text.substring(pq, space + 1);
		// The word keeps its trailing space; at x 5, "Who " is 4 * 8 = 32 wide and ends at 37,
		// which is at most 208, so it stays on the line.
		boolean fitInSameLine = (x + word.length() * charWidth <= maxWidth);
		if (!fitInSameLine) {
		    y += lineHeight;
		    // Wrapped lines start at x = charWidth rather than at the margin.
		    x = charWidth;

		}
		g.drawString(word, x, y, 0);
		x += word.length() * charWidth;
		pq = space + 1;
	    } else if (space == -1) {
		String wrd;
		wrd = text.substring(pq);
		boolean fitInSameLine = (x + wrd.length() * charWidth <= maxWidth);
		if (!fitInSameLine) {
		    y += lineHeight;
		    x = charWidth;
		}
		g.drawString(wrd, x, y, 0);
		x += wrd.length() * charWidth;
		pq = text.length();

	    }
	}
	return y;
    }

    private void drawBorder() {
	// The border images are drawn unrotated on top of the buffer: quiz_top against the right edge
	// and quiz_bottom at the top-left corner.
	directGraphics.drawImage(quiz_top, getWidth() - quiz_top.getWidth(), 0, 0, 0);
	directGraphics.drawImage(quiz_bottom, 0, 0, 0, 0);
    }

    public final void keyPressed(int keyCode) {
	switch (keyCode) {
	// During the quiz this key opens HomeCanvas; on the score screen it does nothing.
	case -7:
	    if (!quit) {
		new HomeCanvas(midlet, display, this, null);
	    }
	    break;
	case -6:
	    break;
	case -5:// fire
	    if (!quit) {
		if (!answerShown) {
		    // Each question number has one correct slot, matched on both cursorX and cursorY,
		    // because option2Y equals posy2 and option4Y equals posy3. posy2/5 is option 1,
		    // option2Y/103 option 2, posy3/5 option 3 and option4Y/103 option 4; for example,
		    // question 04 is answered by option 4.
		    if (quesno.compareTo("01") == 0) {
			if (cursorY == posy2 && cursorX == 5) {
			    score = score + 100;
			    MSG = "Correct Answer";
			} else
			    MSG = "Incorrect Answer";
			// Setting answerShown starts the feedback blink and blocks further answers and cursor
			// moves until paint advances.
			answerShown = true;
		    } else if (quesno.compareTo("02") == 0) {
			if (cursorY == posy3 && cursorX == 5) {
			    score = score + 100;
			    MSG = "Correct Answer";
			} else
			    MSG = "Incorrect Answer";
			answerShown = true;
		    } else if (quesno.compareTo("03") == 0) {
			if (cursorY == posy2 && cursorX == 5) {
			    score = score + 100;
			    MSG = "Correct Answer";
			} else
			    MSG = "Incorrect Answer";
			answerShown = true;
		    } else if (quesno.compareTo("04") == 0) {
			if (cursorY == option4Y && cursorX == 103) {
			    score = score + 100;
			    MSG = "Correct Answer";
			} else
			    MSG = "Incorrect Answer";
			answerShown = true;
		    } else if (quesno.compareTo("05") == 0) {
			if (cursorY == option4Y && cursorX == 103) {
			    score = score + 100;
			    MSG = "Correct Answer";
			} else
			    MSG = "Incorrect Answer";
			answerShown = true;
		    } else if (quesno.compareTo("06") == 0) {
			if (cursorY == option4Y && cursorX == 103) {
			    score = score + 100;
			    MSG = "Correct Answer";
			} else
			    MSG = "Incorrect Answer";
			answerShown = true;
		    } else if (quesno.compareTo("07") == 0) {
			if (cursorY == option4Y && cursorX == 103) {
			    score = score + 100;
			    MSG = "Correct Answer";
			} else
			    MSG = "Incorrect Answer";
			answerShown = true;
		    } else if (quesno.compareTo("08") == 0) {
			if (cursorY == posy3 && cursorX == 5) {
			    score = score + 100;
			    MSG = "Correct Answer";
			} else
			    MSG = "Incorrect Answer";
			answerShown = true;
		    } else if (quesno.compareTo("09") == 0) {
			if (cursorY == posy3 && cursorX == 5) {
			    score = score + 100;
			    MSG = "Correct Answer";
			} else
			    MSG = "Incorrect Answer";
			answerShown = true;
		    } else if (quesno.compareTo("10") == 0) {
			if (cursorY == option2Y && cursorX == 103) {
			    score = score + 100;
			    MSG = "Correct Answer";
			} else
			    MSG = "Incorrect Answer";
			answerShown = true;
		    } else if (quesno.compareTo("11") == 0) {
			if (cursorY == posy3 && cursorX == 5) {
			    score = score + 100;
			    MSG = "Correct Answer";
			} else
			    MSG = "Incorrect Answer";
			answerShown = true;
		    } else if (quesno.compareTo("12") == 0) {
			if (cursorY == option2Y && cursorX == 103) {
			    score = score + 100;
			    MSG = "Correct Answer";
			} else
			    MSG = "Incorrect Answer";
			answerShown = true;
		    } else if (quesno.compareTo("13") == 0) {
			if (cursorY == option4Y && cursorX == 103) {
			    score = score + 100;
			    MSG = "Correct Answer";
			} else
			    MSG = "Incorrect Answer";
			answerShown = true;
		    } else if (quesno.compareTo("14") == 0) {
			if (cursorY == option4Y && cursorX == 103) {
			    score = score + 100;
			    MSG = "Correct Answer";
			} else
			    MSG = "Incorrect Answer";
			answerShown = true;
		    } else if (quesno.compareTo("15") == 0) {
			if (cursorY == posy3 && cursorX == 5) {
			    score = score + 100;
			    MSG = "Correct Answer";
			} else
			    MSG = "Incorrect Answer";
			answerShown = true;
		    } else if (quesno.compareTo("16") == 0) {
			if (cursorY == posy2 && cursorX == 5) {
			    score = score + 100;
			    MSG = "Correct Answer";
			} else
			    MSG = "Incorrect Answer";
			answerShown = true;
		    } else if (quesno.compareTo("17") == 0) {
			if (cursorY == posy3 && cursorX == 5) {
			    score = score + 100;
			    MSG = "Correct Answer";
			} else
			    MSG = "Incorrect Answer";
			answerShown = true;
		    } else if (quesno.compareTo("18") == 0) {
			if (cursorY == option2Y && cursorX == 103) {
			    score = score + 100;
			    MSG = "Correct Answer";
			} else
			    MSG = "Incorrect Answer";
			answerShown = true;
		    } else if (quesno.compareTo("19") == 0) {
			if (cursorY == posy3 && cursorX == 5) {
			    score = score + 100;
			    MSG = "Correct Answer";
			} else
			    MSG = "Incorrect Answer";
			answerShown = true;
		    } else if (quesno.compareTo("20") == 0) {
			if (cursorY == option2Y && cursorX == 103) {
			    score = score + 100;
			    MSG = "Correct Answer";
			} else
			    MSG = "Incorrect Answer";
			answerShown = true;
		    } 
		}
		// This break sits inside the !quit branch, so the menu handling below runs only on the
		// score screen.
		break;
	    }
	    // msgy 12 opens InstructionsCanvas. 32 sets backToHome, which ends the run loop, and opens
	    // HomeCanvas. 52 sets quitTheQuiz, so the run loop ends and calls showEndAd.
	    if (msgy == 12){
		new InstructionsCanvas(midlet,display);
	    }else if (msgy == 32){
		backToHome = true;
		new HomeCanvas(midlet, display, this, null);
	    }else if (msgy == 52)
		quitTheQuiz=true;
	    break;	
	    // Moves the cursor backwards through the options (4, 3, 2, 1, then back to 4) and the menu
	    // pointer upwards; a pointer at 32 moves to 12, and one at 12 stays there.
	    case KEY_RIGHT_ARROW: // previous option or menu entry
		if (quit) {
		    if (msgy <= 52 && msgy > 12) {
			msgy = msgy - 20;
		    }
		    break;
		}
		if (!answerShown) {
		    if (cursorY == option4Y && cursorX == 103) {
			cursorY = posy3;
			cursorX = 5;
		    } else if (cursorY == posy3 && cursorX == 5) {
			cursorY = option2Y;
			cursorX = 103;
		    } else if (cursorY == option2Y && cursorX == 103) {
			cursorY = posy2;
			cursorX = 5;
		    } else if (cursorY == posy2 && cursorX == 5) {
			cursorY = option4Y;
			cursorX = 103;
		    } 
		}
		break;
	    // Moves the cursor forwards through the options (1, 2, 3, 4, then back to 1) and the menu
	    // pointer downwards, where 52 is the lowest position.
	    case KEY_LEFT_ARROW: // next option or menu entry
		if (quit) {
		    if (msgy >= 12 && msgy < 52) {
			msgy = msgy + 20;
		    }
		    break;
		}
		if (!answerShown) {
		    if (cursorY == posy2 && cursorX == 5) {
			cursorY = option2Y;
			cursorX = 103;
		    } else if (cursorY == option2Y && cursorX == 103) {
			cursorY = posy3;
			cursorX = 5;
		    } else if (cursorY == posy3 && cursorX == 5) {
			cursorY = option4Y;
			cursorX = 103;
		    } else if (cursorY == option4Y && cursorX == 103) {
			cursorY = posy2;
			cursorX = 5;
		    } 
		}
		break;
	    case -2:
		break;
	    case -1:
		break;
	    default:
		break;
	    }
	}
    }
