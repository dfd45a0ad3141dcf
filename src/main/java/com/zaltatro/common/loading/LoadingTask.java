package com.zaltatro.common.loading;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/** A loading shown over a page (a progress dialog): dismissed when its work is done, or failed with a message for the user. */
public class LoadingTask {
    private final Context context;
    private ProgressDialog dialog;

    LoadingTask(Context context) {
        this.context = context;
    }

    LoadingTask show() {
        if (context instanceof Activity && !((Activity) context).isFinishing()) {
            dialog = ProgressDialog.show(context, null, "加载中…", true, false);
        }
        return this;
    }

    public void dismiss() {
        dismiss(null);
    }

    /** Dismisses the loading, then runs the action (if any). */
    public void dismiss(Runnable runnable) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (runnable != null) {
            runnable.run();
        }
    }

    /** The work failed: the loading closes and the user is told why. */
    public void fail(String msg) {
        dismiss();
        if (context != null && msg != null && !msg.isEmpty()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        }
    }
}
