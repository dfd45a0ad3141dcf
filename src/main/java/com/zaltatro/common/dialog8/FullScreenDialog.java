/*
 * A Dialog subclass that adds nothing; both constructors forward the context and the optional
 * theme id to Dialog.
 */
package com.zaltatro.common.dialog8;

import android.app.Dialog;
import android.content.Context;

public class FullScreenDialog extends Dialog {
    public FullScreenDialog(Context context) {
        super(context);
    }

    public FullScreenDialog(Context context, int themeResId) {
        super(context, themeResId);
    }
}
