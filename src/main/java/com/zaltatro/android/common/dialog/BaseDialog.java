package com.zaltatro.android.common.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The base of the app's own dialogs (guides, image ads, user details): a plain dialog, in the
 * given theme or the default one.
 */
public class BaseDialog extends Dialog {
    /** The context the dialog was made with. */
    protected Context mContext;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }
}
