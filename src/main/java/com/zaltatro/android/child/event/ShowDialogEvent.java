/*
 * Event carrying a loading dialog's title and message as resource ids, plus a listener for its
 * cancel.
 */
package com.zaltatro.android.child.event;

import android.content.DialogInterface;

/**
 * Asks the main screen to show a loading dialog.
 */
public class ShowDialogEvent {
    public int titleRes;
    public int messageRes;
    /**
     * None of the fields are final, so anyone holding the event can change them after it is
     * posted.
     */
    public DialogInterface.OnCancelListener cancelListener;

    public ShowDialogEvent(int titleRes, int messageRes, DialogInterface.OnCancelListener cancelListener) {
        this.titleRes = titleRes;
        this.messageRes = messageRes;
        this.cancelListener = cancelListener;
    }
}
