/*
 * Stand-in for the carrier one-key sign-in SDK (a sign-in service, not rebuilt): its pre-authorisation always fails.
 */
package com.zaltatro.common.useraccount.app.quick;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the carrier's one-key sign-in SDK, which is not rebuilt here: no carrier knows this
 * device's number, so the pre-authorisation fails (status 1) and the page keeps the SMS sign-in.
 */
public class QuickLoginHelper {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private QuickLoginContract.Callback callback;

    /** source: where the sign-in started (login_source_type). */
    public QuickLoginHelper(Activity activity, String source) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onPreAuthFailed(1);
                }
            }
        });
    }

    public void setCallback(QuickLoginContract.Callback callback) {
        this.callback = callback;
    }

    /** The one-key sign-in: without a carrier it fails as the pre-authorisation did. */
    public void startLogin() {
        if (callback != null) {
            callback.onPreAuthFailed(1);
        }
    }

    public void release() {
        callback = null;
        mainHandler.removeCallbacksAndMessages(null);
    }
}
