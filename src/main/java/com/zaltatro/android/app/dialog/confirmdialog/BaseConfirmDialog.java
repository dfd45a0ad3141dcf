package com.zaltatro.android.app.dialog.confirmdialog;

import android.app.Activity;
import android.view.View;

/**
 * The confirm dialog of the settings pages: the base confirm dialog, made for an activity, with
 * its title from a resource and buttons that can be relabelled or hidden.
 */
public class BaseConfirmDialog extends com.zaltatro.android.app.dialog.base.BaseConfirmDialog {

    /** How the dialog is set up; the dialogs built with one take no settings from it yet. */
    public static class Config {
    }

    public BaseConfirmDialog(Activity context) {
        super(context);
    }

    public BaseConfirmDialog(Activity context, Config config) {
        super(context);
    }

    public void setDialogTitle(int titleRes) {
        titleView.setText(titleRes);
    }

    public void setPositiveButtonText(String text) {
        positiveButton.setText(text);
    }

    public void setPositiveButtonVisible(boolean visible) {
        positiveButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setNegativeButtonVisible(boolean visible) {
        negativeButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
