/*
 * Holds one dp-to-pixel conversion, and it answers 0 whatever the input.
 */
package com.zaltatro.common.utils;

public class DensityUtil {
    public static int dip2px(Object context, int dp) { return 0;
    }
}
