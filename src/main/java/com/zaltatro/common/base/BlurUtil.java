/*
 * blur always returns null, never a bitmap, so callers must check for null.
 */
package com.zaltatro.common.base;

import android.graphics.Bitmap;

public class BlurUtil {
    public static Bitmap blur(android.content.Context context, Bitmap bitmap, int radius) { return null;
    }
}
