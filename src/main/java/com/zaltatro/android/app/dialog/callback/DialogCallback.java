package com.zaltatro.android.app.dialog.callback;

/** Told when a dialog's step is done. */
public interface DialogCallback {
    void onCallback();
}
