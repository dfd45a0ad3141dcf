package com.zaltatro.android.app.dialog.confirm;

import android.content.Context;

import com.zaltatro.common.dialog8.popdialogs.PopDialog;

/** Tells that the device's storage is full: the message says what could not be saved. */
public class SpaceFullDialog extends PopDialog {

    public SpaceFullDialog(Context context, String message) {
        super(context);
        setMessage(message);
    }
}
