package com.zaltatro.common.dialog8.base;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

public class BaseDialog extends Dialog {
    public BaseDialog(Context context) {
        super(context);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected View createContentView() { return null;
    }

    protected View[] createViews() { return null;
    }

    protected boolean isUseCustomBg() { return false;
    }

    public void onClick(View p0) {
    }

    protected void onInit() {
    }

    public void onItemClick(AdapterView p0, View p1, int p2, long p3) {
    }
}
