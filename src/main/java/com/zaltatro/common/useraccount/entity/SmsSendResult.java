package com.zaltatro.common.useraccount.entity;

/**
 * The outcome of sending an SMS code, and whether a failure is shown in the picture-code check dialog.
 */
public class SmsSendResult {

    public final ServerResult result;
    public final boolean handleCheckDialog;

    public SmsSendResult(ServerResult result, boolean handleCheckDialog) {
        this.result = result;
        this.handleCheckDialog = handleCheckDialog;
    }
}
