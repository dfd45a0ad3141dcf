package com.zaltatro.common.utils;

public class ViewUtil {
    /** The playing bar's height, as the bar measured it on its first layout. */
    private static int playingBarHeight;

    public static int getBottomBarHeight() { return playingBarHeight;
    }

    public static void setPlayingBarHeight(int height) {
        playingBarHeight = height;
    }
}
