/*
 * Wraps android.util.Log so that v, d, i, w and e print only after isDebug(true) sets the shared
 * static flag. The flag starts false, so nothing is logged until then.
 */
package com.garsavik.aic.common.util;

import android.util.Log;

public class LogUtil {

    private static boolean isDebug = false;

    /**
     * Can be toggled at any time; each logging call checks the current value.
     */
    public static void isDebug(boolean isDebug) {
        LogUtil.isDebug = isDebug;
    }

    public static void v(String tag, String msg) {
        if (isDebug)
            Log.v(tag, msg);
    }

    public static void d(String tag, String msg) {
        if (isDebug)
            Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (isDebug)
            Log.i(tag, msg);
    }

    public static void w(String tag, String msg) {
        if (isDebug)
            Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        if (isDebug)
            Log.e(tag, msg);
    }
}
