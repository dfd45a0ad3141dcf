package com.zaltatro.android.netmusic;

/** Helpers of the catalogue's pages. */
public class NetMusicUtils {

    /** A live room's diversion flag of 1 asks that entering it carries the song being played. */
    public static boolean isDiversionEnabled(int diversionFlag) {
        return diversionFlag == 1;
    }
}
