package com.zaltatro.common.pending;

import android.os.Handler;
import android.os.Looper;

import com.zaltatro.common.base.AbsFrameworkFragment;

/**
 * Work that a page waits for (a login): it shows the page's progress until it is dismissed, or until
 * its timeout passes.
 */
public class PendingTask {

    private final AbsFrameworkFragment fragment;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean dismissed;

    PendingTask(AbsFrameworkFragment fragment, long timeout) {
        this.fragment = fragment;
        if (fragment != null) {
            fragment.showProgressDialog(0, true, null);
        }
        if (timeout > 0) {
            handler.postDelayed(this::dismiss, timeout);
        }
    }

    public void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        handler.removeCallbacksAndMessages(null);
        if (fragment != null) {
            handler.post(fragment::finishLoading);
        }
    }
}
