/*
 * A static region-bitmap method that returns null for any input.
 */
package com.zaltatro.common.utils;

import android.graphics.Bitmap;

public class ImageUtil {
    public static Bitmap createBitmap(Bitmap bitmap, int x, int y, int width, int height) { return null;
    }
}
