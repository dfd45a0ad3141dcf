package com.zaltatro.common.dialog8.base;

import android.content.Context;
import android.view.View;

/**
 * The common sheet whose body a dialog fills with its own views: the sheet's title (id vw, which such
 * dialogs set), their body views and the cancel button.
 */
public class BaseBodyDialog extends BaseDialog {
    public BaseBodyDialog(Context context) {
        super(context);
    }

    public BaseBodyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected View createTitleView() { return null;
    }

    public void addBodyViews(View[] views) {
        addContentViews(views);
    }
}
