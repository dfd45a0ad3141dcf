package com.zaltatro.common.dialog8.choice;

import android.app.Dialog;
import android.content.Context;

public class SingleChoiceDialog extends Dialog {
    public SingleChoiceDialog(Context context) {
        super(context);
    }

    public SingleChoiceDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public SingleChoiceDialog(Object a0, CharSequence[] a1, CharSequence[] a2, int a3) {
        super((Context) a0);
    }

    public void setOnItemClickListener(android.widget.AdapterView.OnItemClickListener clickListener) {
    }

    public void setTitleText(String title) {
    }
}
