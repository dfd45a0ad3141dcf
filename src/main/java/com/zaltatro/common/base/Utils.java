package com.zaltatro.common.base;

import android.content.Context;
import android.graphics.Bitmap;

public class Utils {
    /**
     * A blurred copy of the bitmap: shrunk by the radius and stretched back, so each pixel mixes
     * its neighbours within about the radius. Null for a null bitmap.
     */
    public static Bitmap blur(Context p0, Bitmap p1, int p2) {
        if (p1 == null) {
            return null;
        }
        int radius = Math.max(1, p2);
        Bitmap small = Bitmap.createScaledBitmap(p1, Math.max(1, p1.getWidth() / radius), Math.max(1, p1.getHeight() / radius), true);
        return Bitmap.createScaledBitmap(small, p1.getWidth(), p1.getHeight(), true);
    }
}
