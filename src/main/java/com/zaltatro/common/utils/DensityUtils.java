package com.zaltatro.common.utils;

import android.content.Context;

public class DensityUtils {
    public static int dip2px(Context p0, int p1) { return 0;
    }
}
