/*
 * A plain Dialog whose two constructors pass the context, and optionally a theme resource,
 * straight to Dialog.
 */
package com.zaltatro.common.dialog.base;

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
