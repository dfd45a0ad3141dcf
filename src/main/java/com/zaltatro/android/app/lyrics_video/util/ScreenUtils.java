package com.zaltatro.android.app.lyrics_video.util;

import android.content.Context;

/** The screen's sizes for the lyric-video pages: those of lyrics_video.utils, and the status bar's height. */
public class ScreenUtils extends com.zaltatro.android.app.lyrics_video.utils.ScreenUtils {

    /** The status bar's height (px); 0 where the system gives none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
