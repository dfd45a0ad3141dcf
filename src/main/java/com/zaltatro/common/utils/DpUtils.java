package com.zaltatro.common.utils;

import android.content.Context;

public class DpUtils {
    /** The size in pixels of dp density-independent pixels on the context's screen. */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
