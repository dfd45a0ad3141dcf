package com.zaltatro.common.base;

import android.graphics.Bitmap;

public class BackgroundBitmapHelper {
    public static Bitmap process(Object p0, Bitmap p1, int p2) { return null;
    }
}
