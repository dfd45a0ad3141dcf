package com.zaltatro.android.netmusic.bills.special.superior.blur;

import android.graphics.Bitmap;

/**
 * A blurred copy of a picture for a page's background: the picture is shrunk to an eighth and
 * stretched back with filtering, which smooths its detail away.
 */
public class BitmapBlurHelper {

    public static Bitmap blur(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = Math.max(1, bitmap.getWidth() / 8);
        int height = Math.max(1, bitmap.getHeight() / 8);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, width, height, true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }
}
