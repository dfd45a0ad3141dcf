/*
 * A Dialog subclass whose styling and layout methods are all empty, so calling them leaves the
 * dialog as its theme built it; isPlayerFragmentDialog is an untyped public field that nothing
 * here reads.
 */
package com.zaltatro.common.dialog8;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class BaseTitleDialog extends Dialog {
    public Object isPlayerFragmentDialog;

    public BaseTitleDialog(Context context) {
        super(context);
    }

    public BaseTitleDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public void applyDialogStyle() {
    }

    public void setBodyViews(View[] bodyViews) {
    }

    public void setPlayerStyle(boolean playerStyle) {
    }

    public void setTitleDividerVisible(boolean visible) {
    }

    public void setTitleVisible(boolean visible) {
    }

    public void setupContentLayout() {
    }
}
