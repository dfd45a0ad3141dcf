package com.zaltatro.common.utils;

import android.content.Context;

public class DpUtils {
    public static Object dpToPx(Context p0, int p1) { return null;
    }
}
