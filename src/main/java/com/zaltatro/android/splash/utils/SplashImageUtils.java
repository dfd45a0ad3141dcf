package com.zaltatro.android.splash.utils;

import android.graphics.Bitmap;
import android.net.Uri;

/** The splash pictures' cache names and their preparation for showing. */
public class SplashImageUtils {

    /** The largest side a picture keeps when shown: bigger ones are scaled down. */
    private static final int MAX_SIDE = 4096;

    /** The name that a splash file downloaded from {@code url} has in the splash cache folder. */
    public static String getFileName(String url) {
        return Uri.parse(url).getLastPathSegment();
    }

    /** The picture scaled down, keeping its ratio, to at most {@link #MAX_SIDE} pixels a side; null stays null. */
    public static Bitmap processBitmap(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side <= MAX_SIDE) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * MAX_SIDE / side,
                bitmap.getHeight() * MAX_SIDE / side, true);
    }
}
