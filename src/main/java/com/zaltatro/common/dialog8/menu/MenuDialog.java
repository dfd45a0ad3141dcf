package com.zaltatro.common.dialog8.menu;

import android.app.Dialog;
import android.content.Context;

public class MenuDialog extends Dialog {
    public MenuDialog(Context context) {
        super(context);
    }

    public MenuDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void addOptionRow(String p0) {
    }

    public void setNegativeButton(String p0) {
    }

    public void setOptionListener(Object p0) {
    }

    public void setTitleDividerVisible(boolean p0) {
    }

    public void setTitleVisible(boolean p0) {
    }
}
