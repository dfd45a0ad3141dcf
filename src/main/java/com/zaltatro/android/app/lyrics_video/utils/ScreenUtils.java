/*
 * Screen width in pixels, read from the context's current display metrics; util.ScreenUtils
 * extends it.
 */
package com.zaltatro.android.app.lyrics_video.utils;

import android.content.Context;

/** The screen's size in pixels. */
public class ScreenUtils {

    public static int getWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
