/*
 * blur returns null whatever the context, bitmap or radius; callers must handle null.
 */
package com.zaltatro.common.base;

import android.content.Context;
import android.graphics.Bitmap;

public class BlurHelper {
    public static Bitmap blur(Context context, Bitmap bitmap, int radius) { return null;
    }
}
