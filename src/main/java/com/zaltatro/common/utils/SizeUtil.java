package com.zaltatro.common.utils;

import android.content.Context;

public class SizeUtil {
    public static Object dp2px(Context p0, int p1) { return null;
    }
}
