package com.zaltatro.common.dialog8;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class ShareDialog extends Dialog {
    public ShareDialog(Context context) {
        super(context);
    }

    public ShareDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public ShareDialog(Object a0, boolean a1) {
        super((Context) a0);
    }

    public void setCancelText(String p0) {
    }

    public void setChannelPanel(View p0) {
    }

    public void setStyle(boolean p0, Object p1) {
    }

    public void setTitleView(View p0) {
    }
}
