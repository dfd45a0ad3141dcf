package com.zaltatro.common.base;

import android.content.Context;
import android.graphics.Bitmap;

public class BackgroundBitmapHelper {
    public static Bitmap process(Context p0, Bitmap p1, int p2) { return null;
    }
}
