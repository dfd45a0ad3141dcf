package com.zaltatro.common.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public class PopupDialog extends Dialog {
    public Object g;

    public Object mQualityItemHolder;

    public Object qualityItem;

    public Object qualityItemHigh;

    public Object qualityItemHighest;

    public int qualityItemLow;

    public Object qualityItemSuper;

    public PopupDialog(Context context) {
        super(context);
    }

    public PopupDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public PopupDialog(Object a0, Object a1) {
        super((Context) a0);
    }

    public void dismissToBottom() {
    }

    public void onClick(View p0) {
    }

    protected void onDismiss() {
    }

    protected void onDismiss(boolean p0) {
    }

    protected void onShow() {
    }

    public void showFromBottom() {
    }
}
