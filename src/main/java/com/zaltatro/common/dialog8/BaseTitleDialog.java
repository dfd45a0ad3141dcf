package com.zaltatro.common.dialog8;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class BaseTitleDialog extends Dialog {
    public BaseTitleDialog(Context context) {
        super(context);
    }

    public BaseTitleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void onClick(View p0) {
    }
}
