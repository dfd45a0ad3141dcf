package com.zaltatro.common.dialog8.options;

import android.app.Dialog;
import android.content.Context;

public class OptionListDialog extends Dialog {
    public OptionListDialog(Context context) {
        super(context);
    }

    public OptionListDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void addOptionRows(String p0, String p1) {
    }

    public void setBottomDividerVisible(boolean p0) {
    }

    public void setNegativeText(String p0) {
    }

    public void setOptionClickCallback(Object p0) {
    }

    public void setTitleDividerVisible(boolean p0) {
    }

    public void setTitleVisible(boolean p0) {
    }

    public void showDialog() {
    }
}
