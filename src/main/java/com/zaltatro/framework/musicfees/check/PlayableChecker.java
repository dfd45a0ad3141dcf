package com.zaltatro.framework.musicfees.check;

/** Whether a song listed under a fee source may be played from the list. */
public class PlayableChecker {

    /** A song under a fee source (0 or more) plays; a negative source marks one the list may not play. */
    public static boolean canPlay(int feeSource) {
        return feeSource >= 0;
    }
}
