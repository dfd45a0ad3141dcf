/*
 * blur accepts any Object as context and returns null for every input.
 */
package com.zaltatro.common.base;

import android.graphics.Bitmap;

public class BlurUtils {
    public static Bitmap blur(Object context, Bitmap bitmap, int radius) { return null;
    }
}
