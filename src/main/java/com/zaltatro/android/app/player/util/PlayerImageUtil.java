package com.zaltatro.android.app.player.util;

import android.content.Context;
import android.graphics.Bitmap;

import com.zaltatro.android.app.player.helper.PlayerViewUtils;

/** The player's picture loading, as the lyric share page calls it. */
public class PlayerImageUtil {

    public static int[] getScreenSize(Context context) {
        return PlayerViewUtils.getScreenSize(context);
    }

    public static Bitmap loadBitmap(String path, int[] size, boolean keepFull) {
        return PlayerViewUtils.loadBitmap(path, size, keepFull);
    }
}
