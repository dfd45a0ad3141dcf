package com.zaltatro.fanxing.util;

import android.app.Dialog;

/** Told which button of a DialogUtil dialog was tapped; it closes the dialog itself. */
public interface DialogCallback {
    void onConfirm(Dialog dialog);

    void onCancel(Dialog dialog);
}
