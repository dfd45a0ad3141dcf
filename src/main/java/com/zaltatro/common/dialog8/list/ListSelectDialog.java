package com.zaltatro.common.dialog8.list;

import android.app.Dialog;
import android.content.Context;

public class ListSelectDialog extends Dialog {
    public ListSelectDialog(Context context) {
        super(context);
    }

    public ListSelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ListSelectDialog(Context a0, CharSequence[] a1, CharSequence[] a2, int a3) {
        super((Context) a0);
    }

    public void setOnItemClickListener(android.widget.AdapterView.OnItemClickListener listener) {
    }

    public void setTitleText(String titleText) {
    }
}
