package com.zaltatro.framework.common.utils.stacktrace;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * A Handler that names the failing message when its handling throws, so that a crash in a posted
 * task can be traced back to the handler and message code that ran it. Without a looper it runs on
 * the calling thread's looper, as Handler does.
 */
public class StackTraceHandler extends Handler {
    private static final String TAG = "StackTraceHandler";

    public StackTraceHandler() {
        super();
    }

    public StackTraceHandler(Looper looper) {
        super(looper);
    }

    public StackTraceHandler(Callback callback) {
        super(callback);
    }

    public StackTraceHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (RuntimeException | Error e) {
            Log.e(TAG, getClass().getName() + " failed on message " + msg.what
                    + (msg.getCallback() != null ? " (" + msg.getCallback().getClass().getName() + ")" : ""), e);
            throw e;
        }
    }
}
