package com.zaltatro.android.app.flexowebview;

import android.content.Context;

import com.zaltatro.common.widget.KGProgressDialog;

/**
 * The progress dialog shown while a web page works.
 */
public class LoadingDialog extends KGProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
    }
}
