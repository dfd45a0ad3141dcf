package com.zaltatro.common.utils;

import android.content.Context;

public class DpUtils {
    public static Object dpToPx(Context context, int dp) { return null;
    }
}
