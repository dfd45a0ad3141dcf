package com.zaltatro.framework.common.utils.stacktrace;

import android.os.Looper;

/** A {@link StackTraceHandler} that runs on the main thread unless it is given another looper. */
public class MainThreadHandler extends StackTraceHandler {

    public MainThreadHandler() {
        super(Looper.getMainLooper());
    }

    public MainThreadHandler(Looper looper) {
        super(looper);
    }

    public MainThreadHandler(Callback callback) {
        super(Looper.getMainLooper(), callback);
    }

    public MainThreadHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
