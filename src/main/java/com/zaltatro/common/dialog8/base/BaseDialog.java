package com.zaltatro.common.dialog8.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import com.zaltatro.common.dialog8.OptionClickListener;

public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void addContentViews(View[] p0) {
    }

    public void initLayout() {
    }

    public void initWindow() {
    }

    protected void onInit() {
    }

    public void setCancelText(String p0) {
    }

    public void setNegativeText(String p0) {
    }

    public void setOptionClickListener(OptionClickListener p0) {
    }

    public void setTitleVisible(boolean p0) {
    }
}
