package com.zaltatro.common.dialog8.popdialogs;

import android.content.Context;

/** The confirm dialog that pops over the screen: a message and its two buttons. */
public class PopConfirmDialog extends ConfirmDialog {
    public PopConfirmDialog(Context context) {
        super(context);
    }

    public PopConfirmDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void showDialog() {
        show();
    }
}
