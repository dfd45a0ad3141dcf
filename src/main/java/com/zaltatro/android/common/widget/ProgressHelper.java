package com.zaltatro.android.common.widget;

import android.content.Context;

import com.zaltatro.android.common.dialog.LoadingDialog;

/** A page's progress dialog (shown while it loads, dismissed when it stops). */
public class ProgressHelper extends LoadingDialog {

    public ProgressHelper(Context context) {
        super(context);
    }
}
