package com.zaltatro.common.dialog8;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class KGDialog extends Dialog {
    public KGDialog(Context context) {
        super(context);
    }

    public KGDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected void configWindow(Context p0) {
    }

    protected View createContentView() { return null;
    }

    protected View[] createExtraViews() { return null;
    }

    protected View createTitleArea() { return null;
    }

    protected View createView() { return null;
    }

    public void onClick(View p0) {
    }

    public void addOptionRows(String p0) {
    }

    public Object getNegativeButton() { return null;
    }

    public Object getNegativeView() { return null;
    }

    public Object getTitleBar() { return null;
    }

    public void setBodyView(View p0) {
    }

    public void setBottomDividerVisible(boolean p0) {
    }

    public void setCancelText(String p0) {
    }

    public void setNegativeText(String p0) {
    }

    public void setOptionClickListener(Object p0) {
    }

    public void setTitleDividerVisible(boolean p0) {
    }

    public void setTitleVisible(boolean p0) {
    }

    public void showDialog() {
    }
}
