package com.zaltatro.android.common.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * The app's handler on the main thread, registered with the framework's handler registry as the
 * app starts.
 */
public class AppHandler extends Handler {

    public AppHandler() {
        super(Looper.getMainLooper());
    }
}
