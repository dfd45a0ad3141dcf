/*
 * Both ways in end at showDialog: show passes the region-help text with no title for a live
 * activity, and the package-level showDialog also accepts any context. A new dialog is built on
 * each call, its positive button opens the help page, and the dismiss listener is handed through
 * unchanged.
 */
package com.zaltatro.android.app;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import com.zaltatro.common.dialog8.OnDialogClickListener;
import com.zaltatro.common.dialog8.popdialogs.PopDialog;

/**
 * Tells the user that a function or a song is not available in their region, with a button to
 * the help page (KGForbiddenHelpActivity).
 */
public class ForbiddenTipsDialog {

    /** Shows the notice over the activity; whether it is up. */
    public boolean show(final Activity activity, int forbiddenType, String requestName,
                        DialogInterface.OnDismissListener onDismiss) {
        if (activity == null || activity.isFinishing()) {
            return false;
        }
        return showDialog(activity, null, activity.getString(com.zaltatro.common.R.string.forbidden_activity_help), onDismiss);
    }

    static boolean showDialog(final Context context, String title, String message,
                              DialogInterface.OnDismissListener onDismiss) {
        PopDialog dialog = new PopDialog(context);
        // A null title, as show passes, leaves the dialog without one.
        if (title != null) {
            dialog.setTitle(title);
        }
        dialog.setMessage(message);
        dialog.setButtonMode(2);
        dialog.setPositiveHint(context.getString(com.zaltatro.common.R.string.pop_menu_help_forbidden));
        dialog.setOnDialogClickListener(new OnDialogClickListener() {
            @Override
            public void onPositiveClick() {
                Intent intent = new Intent(context, KGForbiddenHelpActivity.class).putExtra("help_str", 1);
                // A context that is not an activity, such as the application context, has no task
                // of its own, so Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from
                // it.
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        });
        dialog.setOnDismissListener(onDismiss);
        dialog.show();
        // Returns true whenever it gets this far; no path here reports the dialog as not shown.
        return true;
    }
}
