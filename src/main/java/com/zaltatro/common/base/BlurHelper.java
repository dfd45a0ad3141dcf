package com.zaltatro.common.base;

import android.content.Context;
import android.graphics.Bitmap;

public class BlurHelper {
    public static Bitmap blur(Context p0, Bitmap p1, int p2) { return null;
    }
}
