/*
 * process returns null for any context, bitmap and radius, so callers must handle null.
 */
package com.zaltatro.common.base;

import android.content.Context;
import android.graphics.Bitmap;

public class BackgroundBitmapHelper {
    public static Bitmap process(Context context, Bitmap bitmap, int radius) { return null;
    }
}
