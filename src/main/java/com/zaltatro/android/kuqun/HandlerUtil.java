package com.zaltatro.android.kuqun;

import android.os.Handler;

/** Sends a message to a handler that may be gone (null): an empty one, or one carrying an object. */
public class HandlerUtil {

    public static void sendEmpty(Handler handler, int what) {
        if (handler != null) {
            handler.sendEmptyMessage(what);
        }
    }

    public static void sendObject(Handler handler, int what, Object obj) {
        if (handler != null) {
            handler.obtainMessage(what, obj).sendToTarget();
        }
    }
}
