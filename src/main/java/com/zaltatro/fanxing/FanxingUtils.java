package com.zaltatro.fanxing;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * The live and short-video module's entry helpers. The module is built into this app, so it is
 * always loaded: what waits for it runs on the main thread's next turn.
 */
public class FanxingUtils {

    public static void runAfterLoaded(Context context, Runnable action) {
        if (action != null) {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
