package com.zaltatro.android.denpant.ui;

import android.app.Dialog;
import android.content.Context;

import com.zaltatro.android.child.R;

/** The pendant dialog the main screen shows on DenpantShowEvent. */
public class DenpantDialog extends Dialog {

    public DenpantDialog(Context context) {
        super(context);
        setTitle(R.string.denpant_dialog_title);
    }
}
