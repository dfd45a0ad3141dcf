/*
 * Sends the live pages' messages to the app's log under a tag, "fanxing" by default; debug lines
 * are written only when KGLog.DEBUG is set.
 */
package com.zaltatro.fanxing.util;

import com.zaltatro.common.utils.KGLog;

/** The live pages' debug log. */
public class FxLog {

    private static final String TAG = "fanxing";

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (KGLog.DEBUG) KGLog.d(tag, msg);
    }

    /**
     * Writes whatever the value of KGLog.DEBUG.
     */
    public static void log(String tag, String msg) {
        KGLog.d(tag, msg);
    }
}
