package com.zaltatro.common.utils;

import android.graphics.drawable.Drawable;

public class DrawableUtil {
    public static Drawable createStrokeDrawable(int p0, int p1, int p2, Object p3) { return null;
    }
}
