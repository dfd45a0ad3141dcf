package com.zaltatro.common.utils;

import android.graphics.Bitmap;

public class ImageUtil {
    public static Bitmap createBitmap(Bitmap p0, int p1, int p2, int p3, int p4) { return null;
    }
}
