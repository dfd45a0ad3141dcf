package com.zaltatro.framework.common.utils.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;

/** The pay page's dialogs: the progress while an order or a payment is under way, and a message (a failed payment). */
public class PayDialogUtils {

    public static ProgressDialog showProgressDialog(Activity activity, String title, String message,
            boolean indeterminate, boolean cancelable) {
        return ProgressDialog.show(activity, title, message, indeterminate, cancelable);
    }

    public static void showMessageDialog(Activity activity, String title, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
