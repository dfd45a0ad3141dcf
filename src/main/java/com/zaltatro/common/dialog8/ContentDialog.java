package com.zaltatro.common.dialog8;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class ContentDialog extends Dialog {
    public ContentDialog(Context context) {
        super(context);
    }

    public ContentDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setBodyView(View p0) {
    }

    public void setButtonMode(int p0) {
    }

    public void setNegativeHint(Object p0) {
    }

    public void setOnDialogClickListener(DialogClickListener p0) {
    }

    public void setPositiveHint(Object p0) {
    }

    public void setTitleVisible(boolean p0) {
    }
}
