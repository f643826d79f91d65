/*
 * Stand-in for the Nokia sound API's Sound, which no registry serves. It sounds nothing: it only
 * keeps its state, playing after play and stopped after stop.
 */
package com.nokia.mid.sound;

public class Sound {

    public static final int SOUND_PLAYING = 0;
    public static final int FORMAT_TONE = 1;
    private static final int STOPPED = 1;

    private int state = STOPPED;

    /**
     * Ignores data, which Nokia's Sound plays.
     */
    public Sound(byte[] data, int type) {
    }

    public void play(int loop) {
        state = SOUND_PLAYING;
    }

    public void stop() {
        state = STOPPED;
    }

    public int getState() {
        return state;
    }
}
