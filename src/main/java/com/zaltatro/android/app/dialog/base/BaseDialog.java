package com.zaltatro.android.app.dialog.base;

import android.app.Activity;

/** The titled confirm dialog under the name the Wi-Fi hotspot list imports. */
public class BaseDialog extends com.zaltatro.android.app.dialog.confirmdialog.BaseConfirmDialog {

    public BaseDialog(Activity context) {
        super(context);
    }
}
