package com.zaltatro.android.common.dialog;

import android.content.Context;

import com.zaltatro.common.widget.KGProgressDialog;

/**
 * Progress dialog shown while a request runs; callers show and dismiss it.
 */
public class LoadingDialog extends KGProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
    }
}
