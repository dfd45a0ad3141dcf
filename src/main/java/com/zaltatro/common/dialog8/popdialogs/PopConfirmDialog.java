package com.zaltatro.common.dialog8.popdialogs;

import android.app.Dialog;
import android.content.Context;
import com.zaltatro.common.dialog8.DialogClickListener;

public class PopConfirmDialog extends Dialog {
    public PopConfirmDialog(Context context) {
        super(context);
    }

    public PopConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void setMessage(String p0) {
    }

    public void setOnDialogClickListener(DialogClickListener p0) {
    }

    public void setTitleVisible(boolean p0) {
    }

    public void showDialog() {
    }
}
