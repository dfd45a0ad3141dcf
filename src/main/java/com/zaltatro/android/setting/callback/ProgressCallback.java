package com.zaltatro.android.setting.callback;

/** Told when a task that showed a progress dialog is over, for the dialog to close. */
public interface ProgressCallback {
    void onDismiss();
}
