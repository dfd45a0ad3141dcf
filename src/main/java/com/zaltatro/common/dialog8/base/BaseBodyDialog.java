package com.zaltatro.common.dialog8.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import com.zaltatro.common.dialog8.OptionClickListener;

public class BaseBodyDialog extends Dialog {
    public BaseBodyDialog(Context context) {
        super(context);
    }

    public BaseBodyDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected View createTitleView() { return null;
    }

    public void setNegativeText(String p0) {
    }

    public void setOptionClickListener(OptionClickListener p0) {
    }
}
