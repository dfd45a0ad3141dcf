package com.zaltatro.common.dialog8.menu;

import android.app.Dialog;
import android.content.Context;

public class ListMenuDialog extends Dialog {
    public ListMenuDialog(Context context) {
        super(context);
    }

    public ListMenuDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ListMenuDialog(Context a0, CharSequence[] a1, CharSequence[] a2, int a3) {
        super((Context) a0);
    }

    public void setDialogTitle(String p0) {
    }

    public void setOnItemClickListener(Object p0) {
    }
}
