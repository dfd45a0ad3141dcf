/*
 * blur returns null for every input; callers must handle a null bitmap.
 */
package com.zaltatro.common.base;

import android.graphics.Bitmap;

public class BitmapUtilsCommon {
    public static Bitmap blur(android.content.Context context, Bitmap bitmap, int radius) { return null;
    }
}
