package com.zaltatro.common.base;

import android.graphics.Bitmap;

public class Utils {
    public static void blur(Object p0, Bitmap p1, int p2) {
    }
}
