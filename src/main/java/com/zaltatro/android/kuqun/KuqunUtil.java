package com.zaltatro.android.kuqun;

import android.os.Handler;

import com.zaltatro.framework.musicfees.feesmgr.log.FeesLogger;

/** Small helpers of the loading pages: send a handler a bare message, and time a step. */
public class KuqunUtil {

    public static void sendMessage(Handler handler, int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    public static void sendMessage(Handler handler, int what, Object obj) {
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(what, obj));
        }
    }

    public static void startTrace(String tag) {
        FeesLogger.start(tag);
    }

    public static void endTrace(String tag) {
        FeesLogger.end(tag, "");
    }
}
