package com.zaltatro.common.base;

import android.content.Context;
import android.graphics.Bitmap;

public class Utils {
    public static void blur(Context p0, Bitmap p1, int p2) {
    }
}
