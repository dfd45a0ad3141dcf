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

    public void setCancelText(String cancelText) {
    }

    public void setChannelPanel(View channelPanel) {
    }

    public void setStyle(boolean dark, Object style) {
    }

    public void setTitleView(View titleView) {
    }
}
