/*
 * Builds the feedback tip on demand and reuses it. show does nothing for a finishing activity, and
 * the tip's confirm button opens the feedback form with kind 0.
 */
package com.zaltatro.android.app;

import android.app.Activity;
import android.app.AlertDialog;

/** The tip that offers feedback on the main screen: shown, it opens the feedback page on confirm. */
public class FeedbackTipHelper {

    private final Activity activity;
    private AlertDialog dialog;

    public FeedbackTipHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void show() {
        if (activity.isFinishing()) {
            return;
        }
        // The dialog is built on the first show only, so later shows reopen the same dialog with
        // the same buttons.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity)
                    .setMessage("遇到问题？告诉我们")
                    .setPositiveButton("去反馈", (d, which) -> NavigationUtils.startFeedback(activity, 0))
                    .setNegativeButton("取消", null)
                    .create();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
