package com.zaltatro.common.utils;

import android.content.Context;

public class SizeUtil {
    /** dp in pixels of this screen, rounded. */
    public static int dp2px(Context p0, int p1) {
        return (int) (p1 * p0.getResources().getDisplayMetrics().density + 0.5f);
    }
}
