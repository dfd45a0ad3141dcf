package com.zaltatro.common.base;

import android.content.Context;
import android.graphics.Bitmap;

public class Utils {
    /**
     * A blurred copy of the bitmap: shrunk by the radius and stretched back, so each pixel mixes
     * its neighbours within about the radius. Null for a null bitmap.
     */
    public static Bitmap blur(Context context, Bitmap bitmap, int blurRadius) {
        if (bitmap == null) {
            return null;
        }
        int radius = Math.max(1, blurRadius);
        Bitmap small = Bitmap.createScaledBitmap(bitmap, Math.max(1, bitmap.getWidth() / radius), Math.max(1, bitmap.getHeight() / radius), true);
        return Bitmap.createScaledBitmap(small, bitmap.getWidth(), bitmap.getHeight(), true);
    }
}
