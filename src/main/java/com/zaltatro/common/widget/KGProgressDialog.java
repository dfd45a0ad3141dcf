/*
 * A Dialog whose two constructors pass straight to Dialog; getLayoutId returns 0 and
 * setLoadingText ignores its resource id.
 */
package com.zaltatro.common.widget;

import android.app.Dialog;
import android.content.Context;

public class KGProgressDialog extends Dialog {
    public KGProgressDialog(Context context) {
        super(context);
    }

    public KGProgressDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected int getLayoutId() { return 0;
    }

    public void setLoadingText(int resId) {
    }
}
