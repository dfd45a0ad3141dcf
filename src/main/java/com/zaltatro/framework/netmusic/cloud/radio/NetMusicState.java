/*
 * Process-wide flag for whether the net radio plays; volatile, so each thread reads the latest
 * value set.
 */
package com.zaltatro.framework.netmusic.cloud.radio;

/** Whether the net radio plays now. */
public class NetMusicState {

    private static volatile boolean radioPlaying;

    public static void setRadioPlaying(boolean playing) {
        radioPlaying = playing;
    }

    public static boolean isRadioPlaying() {
        return radioPlaying;
    }
}
