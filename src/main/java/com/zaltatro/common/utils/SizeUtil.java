package com.zaltatro.common.utils;

import android.content.Context;

public class SizeUtil {
    /** dp in pixels of this screen, rounded. */
    public static int dp2px(Context context, int dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
