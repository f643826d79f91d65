/*
 * Moves and draws one bubble per draw call. Each call picks a random kind, and when the bubble has
 * risen to y <= -10, that kind becomes its new state and the bubble goes back to baseY. The bubble
 * then sways between x 115 and 150, is drawn with its cargo, and moves up by a step that depends
 * on the level. States 2 and 3 carry bombs that are released once the bubble rises above a random
 * height, then travel left two pixels per call and cut the game's score and energy when they reach
 * x <= 0. The game object supplies the level and receives the score and energy changes.
 */
import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One bubble that scrolls upward, sways sideways and, by spawn kind, carries an object or launches
 * a bomb that travels left until it reaches x <= 0 and then costs score and energy.
 */
public final class Obstacle {

    /**
     * posX and posY are the sprite's top-left corner and baseY is the respawn height; animPhase
     * and altAnimPhase step the three-call bob of states 5 and 6.
     */
    public int posX, posY, state, animPhase, altAnimPhase;
    /**
     * kind is rolled again on every draw but used only at respawn; dropLimitA and dropLimitB are
     * the y below which each bomb is released; fallXA/fallYA and fallXB/fallYB locate the released
     * bombs.
     */
    public int kind, dropLimitA, dropLimitB, baseY, fallXA, fallYA, fallXB, fallYB;

    /**
     * The sway direction: true while moving left from 150 toward 115, false while moving back
     * right.
     */
    public boolean atHome;

    /**
     * Static, so shared by every Obstacle: while set, a kind-3 spawn is turned into state 1, so at
     * most one B drop is started at a time; an A or B landing or hit clears it.
     */
    public static boolean dropInProgress;

    public Image spriteImage, explosionImage;

    /**
     * Three separate generators: one for the kind and one for each release height.
     */
    public Random typeRandom, laneRandom, heightRandom;

    /**
     * True while a released bomb is travelling left.
     */
    public boolean isFallingA, isFallingB;

    public RocketGameCanvas game;

    public Obstacle(int x, int y, RocketGameCanvas canvas) {
        game = canvas;
        posX = x;
        posY = y;
        baseY = y;
        animPhase = 1;
        altAnimPhase = 1;
        typeRandom = new Random();
        laneRandom = new Random();
        heightRandom = new Random();
        fallXA = 0;
        fallYA = 0;
        isFallingA = false;
        fallXB = 0;
        fallYB = 0;
        isFallingB = false;
        // Assigning the static flag here clears it for every instance whenever any Obstacle is
        // built. state keeps its default 0 until the first respawn, so a new obstacle first rises
        // with a gold coin.
        dropInProgress = false;
        // Only a start at exactly x 150 moves left first; a start below 150 moves right first.
        atHome = (posX == 150);
    }

    public final void draw(Image sprite, Image goldCoin, Image silverCoin,
            Image smallBomb, Image bigBomb, Image gift, Image sevenStar, Image explosion,
            Image money, Image threeWay, Image fast, Image doubleRocket, Graphics g) {

        spriteImage = sprite;
        explosionImage = explosion;

        // Math.abs of nextInt() % n gives 0 to n-1, so level 1 yields kinds 0–5, level 2 kinds 0–8
        // and level 3 kinds 0–11; any other level keeps the previous kind.
        if (game.level == 1) {
            kind = Math.abs(typeRandom.nextInt() % 6);
        } else if (game.level == 2) {
            kind = Math.abs(typeRandom.nextInt() % 9);
        } else if (game.level == 3) {
            kind = Math.abs(typeRandom.nextInt() % 12);
        }

        // The release code below sets posY to -11, past this threshold, so a bubble that drops its
        // bomb respawns on the next call.
        if (posY <= -10) {
            if (kind == 0) {
                state = 0;
            } else if (kind == 1) {
                state = 1;
            } else if (kind == 2) {
                // Type 2: Falling obstacle (A)
                state = 2;
                // Maps 0, 1 and 2 to release heights 100, 130 and 70.
                dropLimitA = Math.abs(laneRandom.nextInt() % 3);
                if (dropLimitA == 0) {
                    dropLimitA = 100;
                } else if (dropLimitA == 1) {
                    dropLimitA = 130;
                } else if (dropLimitA == 2) {
                    dropLimitA = 70;
                }
                // Set by kind 2 as well, so kind 3 falls back to state 1 until the A lands or is
                // hit.
                dropInProgress = true;
            } else if (kind == 3) {
                // Type 3: Falling obstacle (B)
                if (!dropInProgress) {
                    state = 3;
                    dropLimitB = Math.abs(heightRandom.nextInt() % 3);
                    if (dropLimitB == 0) {
                        dropLimitB = 110;
                    } else if (dropLimitB == 1) {
                        dropLimitB = 120;
                    } else if (dropLimitB == 2) {
                        dropLimitB = 60;
                    }
                    dropInProgress = true;
                } else {
                    // Falls back to state 1 if another drop is in progress
                    state = 1;
                }
            } // end types 2–3

            else if (kind == 4) {
                state = 4;
            } else if (kind == 5) {
                state = 5;
            } else if (kind == 6) {
                // Type 6 only occurs in levels 2 and 3
                state = 6;
            } else if (kind == 7) {
                state = 7;
            } else if (kind == 8) {
                state = 8;
            } else if (kind == 9) {
                // Type 9 shares state 7
                state = 7;
            } else if (kind == 10 || kind == 11) {
                state = 11;
            } // end types 4–11

            // After spawning, reset Y position
            posY = baseY;
        } // end spawn reset block

        // Traced from 150: 147, 144 … 114 sets atHome false, then 117 … 150 sets it true again,
        // twelve steps each way.
        if (posX > 115 && atHome) {
            posX -= 3;
            if (posX <= 115) {
                atHome = false;
            }
        } else if (posX <= 150 && !atHome) {
            posX += 3;
            if (posX >= 150) {
                atHome = true;
            }
        }

        // This and the other plain states rise 3, 7 or 10 pixels per call at levels 1, 2 and 3; at
        // level 1 a bubble starting at y 200 reaches -10 after 70 calls.
        if (state == 0) {
            g.drawImage(goldCoin, posX + 3, posY + 3, Graphics.TOP | Graphics.LEFT);
            g.drawImage(sprite, posX, posY, Graphics.TOP | Graphics.LEFT);

            if (game.level == 1) {
                posY -= 3;
            } else if (game.level == 2) {
                posY -= 7;
            } else if (game.level == 3) {
                posY -= 10;
            }

        } // end state 0

        else if (state == 1) {
            g.drawImage(silverCoin, posX + 3, posY + 3, Graphics.TOP | Graphics.LEFT);
            g.drawImage(sprite, posX, posY, Graphics.TOP | Graphics.LEFT);

            if (game.level == 1) {
                posY -= 3;
            } else if (game.level == 2) {
                posY -= 7;
            } else if (game.level == 3) {
                posY -= 10;
            }

        } // end state 1

        else if (state == 2) {
            // While an earlier A bomb is still travelling, a state-2 bubble is neither drawn nor
            // moved, so it waits at baseY until that bomb lands.
            if (!isFallingA) {
                // With dropLimitA 70 at level 1, the bubble rises in steps of 3 and releases on
                // the first call that finds it below 70.
                if (posY < dropLimitA) {
                    isFallingA = true;
                    posY = -11;
                    fallXA = posX;
                } else {
                    g.drawImage(smallBomb, posX + 5, posY + 5, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(sprite, posX, posY, Graphics.TOP | Graphics.LEFT);
                    // Records where the small bomb was last drawn, so the released bomb continues
                    // from that spot.
                    fallYA = posY + 5;
                    if (game.level == 1) {
                        posY -= 3;
                    } else if (game.level == 2) {
                        posY -= 7;
                    } else if (game.level == 3) {
                        posY -= 10;
                    }
                }
            }
        } // end state 2

        else if (state == 3) {
            if (!isFallingB) {
                // Uses the same release rule as state 2 with heights 110, 120 or 60; the big bomb
                // is drawn level with posY, not 5 pixels below.
                if (posY < dropLimitB) {
                    isFallingB = true;
                    posY = -11;
                    fallXB = posX;
                } else {
                    g.drawImage(bigBomb, posX + 5, posY, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(sprite, posX, posY, Graphics.TOP | Graphics.LEFT);
                    fallYB = posY;
                    if (game.level == 1) {
                        posY -= 3;
                    } else if (game.level == 2) {
                        posY -= 7;
                    } else if (game.level == 3) {
                        posY -= 10;
                    }
                }
            }
        } // end state 3

        else if (state == 4) {
            g.drawImage(gift, posX + 5, posY + 5, Graphics.TOP | Graphics.LEFT);
            g.drawImage(sprite, posX, posY, Graphics.TOP | Graphics.LEFT);
            if (game.level == 1) {
                posY -= 3;
            } else if (game.level == 2) {
                posY -= 7;
            } else if (game.level == 3) {
                posY -= 10;
            }
        } // end state 4

        else if (state == 5) {
            // Level 1 rises steadily; levels 2 and 3 bob down 10 and back up over three calls and
            // rise only on the third.
            if (game.level == 1) {
                g.drawImage(sevenStar, posX + 5, posY + 7, Graphics.TOP | Graphics.LEFT);
                g.drawImage(sprite, posX, posY, Graphics.TOP | Graphics.LEFT);
                posY -= 3;
            } else if (game.level == 2 || game.level == 3) {
                if (animPhase == 1) {
                    g.drawImage(sevenStar, posX + 5, posY + 7, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(sprite, posX, posY, Graphics.TOP | Graphics.LEFT);
                    animPhase = 2;
                } else if (animPhase == 2) {
                    // The cargo is drawn at the old posY plus 10 just before posY itself moves, so
                    // cargo and bubble stay aligned.
                    g.drawImage(sevenStar, posX + 5, posY + 7 + 10, Graphics.TOP | Graphics.LEFT);
                    posY += 10;
                    g.drawImage(sprite, posX, posY, Graphics.TOP | Graphics.LEFT);
                    animPhase = 3;
                } else if (animPhase == 3) {
                    g.drawImage(sevenStar, posX + 5, posY + 7 - 10, Graphics.TOP | Graphics.LEFT);
                    posY -= 10;
                    g.drawImage(sprite, posX, posY, Graphics.TOP | Graphics.LEFT);
                    // Back at the height before the bob, it now rises: a net 10 pixels per three
                    // calls at level 2 and 12 at level 3.
                    animPhase = 1;
                    if (game.level == 1) {
                        posY -= 7;
                    } else if (game.level == 2) {
                        posY -= 10;
                    } else if (game.level == 3) {
                        posY -= 12;
                    }
                }
            }
        } // end state 5

        else if (state == 6) {
            // The same three-call bob as state 5, applied at every level, with a rise of 7 at
            // level 1.
            if (altAnimPhase == 1) {
                g.drawImage(money, posX + 5, posY + 5, Graphics.TOP | Graphics.LEFT);
                g.drawImage(sprite, posX, posY, Graphics.TOP | Graphics.LEFT);
                altAnimPhase = 2;
            } else if (altAnimPhase == 2) {
                g.drawImage(money, posX + 5, posY + 5 + 10, Graphics.TOP | Graphics.LEFT);
                posY += 10;
                g.drawImage(sprite, posX, posY, Graphics.TOP | Graphics.LEFT);
                altAnimPhase = 3;
            } else if (altAnimPhase == 3) {
                g.drawImage(money, posX + 5, posY + 5 - 10, Graphics.TOP | Graphics.LEFT);
                posY -= 10;
                g.drawImage(sprite, posX, posY, Graphics.TOP | Graphics.LEFT);
                altAnimPhase = 1;
                if (game.level == 1) {
                    posY -= 7;
                } else if (game.level == 2) {
                    posY -= 10;
                } else if (game.level == 3) {
                    posY -= 12;
                }
            }
        } // end state 6

        else if (state == 7) {
            g.drawImage(fast, posX + 5, posY + 4, Graphics.TOP | Graphics.LEFT);
            g.drawImage(sprite, posX, posY, Graphics.TOP | Graphics.LEFT);
            if (game.level == 1) {
                posY -= 3;
            } else if (game.level == 2) {
                posY -= 7;
            } else if (game.level == 3) {
                posY -= 10;
            }
        } // end state 7

        else if (state == 8) {
            g.drawImage(threeWay, posX + 5, posY + 3, Graphics.TOP | Graphics.LEFT);
            g.drawImage(sprite, posX, posY, Graphics.TOP | Graphics.LEFT);
            if (game.level == 1) {
                posY -= 3;
            } else if (game.level == 2) {
                posY -= 7;
            } else if (game.level == 3) {
                posY -= 10;
            }
        } // end state 8

        else if (state == 11) {
            g.drawImage(doubleRocket, posX + 3, posY + 8, Graphics.TOP | Graphics.LEFT);
            g.drawImage(sprite, posX, posY, Graphics.TOP | Graphics.LEFT);
            if (game.level == 1) {
                posY -= 3;
            } else if (game.level == 2) {
                posY -= 7;
            } else if (game.level == 3) {
                posY -= 10;
            }
        } // end state 11
        // Runs after the state branch whatever the state, so a released bomb keeps moving while
        // the respawned bubble carries something else.
        if (isFallingA) {
            // Moves 2 pixels left per call at every level; starting from x 130 it needs 65 calls
            // to reach 0.
            if (fallXA > 0) {
                g.drawImage(smallBomb, fallXA, fallYA, Graphics.TOP | Graphics.LEFT);
                if (game.level == 1) {
                    fallXA -= 2;
                } else if (game.level == 2) {
                    fallXA -= 2;
                } else if (game.level == 3) {
                    fallXA -= 2;
                }
            } else if (fallXA <= 0) {
                isFallingA = false;
                dropInProgress = false;
                fallXA = 0;
                // Score drops by 10 but not below 0, so 25 becomes 15 and 7 becomes 0; energy has
                // no floor here.
                game.score = (game.score >= 10) ? (game.score - 10) : 0;
                game.energy -= 2;
                // MIDP treats anchor 0 as top-left, so the explosion is drawn at the left edge, at
                // the bomb's height.
                g.drawImage(explosionImage, fallXA, fallYA, 0);
            }
        }

        if (isFallingB) {
            if (fallXB > 0) {
                g.drawImage(bigBomb, fallXB, fallYB, Graphics.TOP | Graphics.LEFT);
                if (game.level == 1) {
                    fallXB -= 2;
                } else if (game.level == 2) {
                    fallXB -= 2;
                } else if (game.level == 3) {
                    fallXB -= 2;
                }
            } else if (fallXB <= 0) {
                isFallingB = false;
                // B's landing frees the shared drop flag, as A's does.
                dropInProgress = false;
                fallXB = 0;
                // The big bomb's penalty is ten times larger (250 becomes 150, 60 becomes 0), and
                // energy drops by 5.
                game.score = (game.score >= 100) ? (game.score - 100) : 0;
                game.energy -= 5;
                g.drawImage(explosionImage, fallXB, fallYB, 0);
            }
        }

    }

    /**
     * Valid only after draw has set spriteImage; the field is null before the first draw.
     */
    public final int getSpriteHeight() {
        return spriteImage.getHeight();
    }

    public final int getSpriteWidth() {
        return spriteImage.getWidth();
    }
}
