package com.zaltatro.android.common.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

/** Plain dialogs: a tip with a title, a message and one button that closes it. */
public class DialogUtils {

    public static Dialog showTipDialog(Context context, String title, String message) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create();
        dialog.show();
        return dialog;
    }
}
