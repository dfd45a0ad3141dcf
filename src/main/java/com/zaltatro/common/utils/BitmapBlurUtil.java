/*
 * Both blur overloads ignore their arguments and return null, whatever bitmap, size, radius or
 * sampling is passed.
 */
package com.zaltatro.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

public class BitmapBlurUtil {
    public static Bitmap blur(Context context, Bitmap bitmap, int radius, int sampling) { return null;
    }

    public static Bitmap blur(Bitmap bitmap, int width, int height, int radius, int sampling) { return null;
    }
}
