package com.zaltatro.common.utils;

import android.content.Context;
import android.graphics.Bitmap;

public class BitmapBlurUtil {
    public static Bitmap blur(Context p0, Bitmap p1, int p2, int p3) { return null;
    }

    public static Bitmap blur(Bitmap p0, int p1, int p2, int p3, int p4) { return null;
    }
}
