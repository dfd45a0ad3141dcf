package com.zaltatro.android.child.state;

import android.content.DialogInterface;

/**
 * Posted when a share ends; a pending share task is finished with result.
 */
public class ShareFinishEvent {
    public Object result;
    public DialogInterface.OnCancelListener cancelListener;

    public ShareFinishEvent() {
    }

    public ShareFinishEvent(DialogInterface.OnCancelListener cancelListener) {
        this.cancelListener = cancelListener;
    }
}
