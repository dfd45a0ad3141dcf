package com.zaltatro.ktv.android.common.dialog;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

/** Makes and shows the spinning "loading" dialog with its message. */
public class LoadingDialogHelper {

    public static Dialog createLoadingDialog(Context context, String message) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(true);
        dialog.show();
        return dialog;
    }
}
