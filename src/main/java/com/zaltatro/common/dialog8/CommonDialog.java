package com.zaltatro.common.dialog8;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class CommonDialog extends Dialog {
    public CommonDialog(Context context) {
        super(context);
    }

    public CommonDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setBodyView(View p0) {
    }

    public void setButtonMode(int p0) {
    }

    public void setNegativeHint(String p0) {
    }

    public void setOnDialogClickListener(DialogClickListener p0) {
    }

    public void setPositiveHint(String p0) {
    }
}
