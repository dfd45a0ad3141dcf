/*
 * Holds one dp-to-pixel conversion, and it answers 0 whatever the input.
 */
package com.zaltatro.common.utils;

import android.content.Context;

public class DensityUtils {
    public static int dip2px(Context context, int dpValue) { return 0;
    }
}
