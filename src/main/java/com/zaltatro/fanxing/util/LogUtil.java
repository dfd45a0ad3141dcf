package com.zaltatro.fanxing.util;

import com.zaltatro.common.utils.KGLog;

/** The live module's log: its lines go to the app's log. */
public class LogUtil {

    public static void logInfo(String tag, String msg) {
        KGLog.i(tag, msg);
    }
}
