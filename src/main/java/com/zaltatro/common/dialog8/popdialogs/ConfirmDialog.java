package com.zaltatro.common.dialog8.popdialogs;

import android.app.Dialog;
import android.content.Context;

public class ConfirmDialog extends Dialog {
    public ConfirmDialog(Context context) {
        super(context);
    }

    public ConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setMessage(String p0) {
    }

    public void setNegativeHint(String p0) {
    }

    public void setOnDialogClickListener(Object p0) {
    }

    public void setPositiveHint(String p0) {
    }

    public void setTitleVisible(boolean p0) {
    }
}
