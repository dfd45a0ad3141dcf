package com.zaltatro.android.app.flexowebview.uploadvideo;

import android.content.DialogInterface;

import java.lang.ref.WeakReference;

/**
 * Hears a progress dialog close and tells the page's callback, holding it weakly so that a dialog
 * that outlives its page keeps no page alive.
 */
public class ProgressDismissListener implements DialogInterface.OnDismissListener {

    public interface Callback {
        void onDismiss(DialogInterface dialog);
    }

    private final WeakReference<Callback> callback;

    public ProgressDismissListener(Callback callback) {
        this.callback = new WeakReference<>(callback);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        Callback target = callback.get();
        if (target != null) {
            target.onDismiss(dialog);
        }
    }
}
