package com.zaltatro.common.dialog8;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class BaseTitleDialog extends Dialog {
    public Object isPlayerFragmentDialog;

    public BaseTitleDialog(Context context) {
        super(context);
    }

    public BaseTitleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void applyDialogStyle() {
    }

    public void setBodyViews(View[] p0) {
    }

    public void setPlayerStyle(boolean p0) {
    }

    public void setTitleDividerVisible(boolean p0) {
    }

    public void setTitleVisible(boolean p0) {
    }

    public void setupContentLayout() {
    }
}
