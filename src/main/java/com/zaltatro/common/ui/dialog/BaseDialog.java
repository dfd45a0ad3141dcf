/*
 * A Dialog subclass that adds nothing: both constructors pass the context and the optional theme
 * resource to Dialog.
 */
package com.zaltatro.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;

public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
