/*
 * getScreenHeight takes no context and returns 0 for the height.
 */
package com.zaltatro.common.utils;

public class ScreenUtil {
    public static int getScreenHeight() { return 0;
    }
}
