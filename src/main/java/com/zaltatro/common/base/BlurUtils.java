package com.zaltatro.common.base;

import android.graphics.Bitmap;

public class BlurUtils {
    public static Bitmap blur(Object p0, Bitmap p1, int p2) { return null;
    }
}
