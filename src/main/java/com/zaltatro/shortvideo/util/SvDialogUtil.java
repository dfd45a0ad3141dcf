package com.zaltatro.shortvideo.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The short-video pages' dialogs.
 */
public final class SvDialogUtil {

    private SvDialogUtil() {
    }

    /** A small spinner that the user can't dismiss; the page closes it when its work is done. */
    public static Dialog createLoadingDialog(Context context) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(new ProgressBar(context));
        dialog.setCancelable(false);
        return dialog;
    }
}
