package com.zaltatro.common.dialog8;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class KGDialog extends Dialog {
    public Object useDefaultBackground;

    public KGDialog(Context context) {
        super(context);
    }

    public KGDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected void configWindow(Context p0) {
    }

    protected View createContentView() { return null;
    }

    protected View[] createExtraViews() { return null;
    }

    protected View createTitleArea() { return null;
    }

    public void addOptionRows(String p0) {
    }

    public void applyNoButtonMode() {
    }

    public void getBodyView() {
    }

    public Object getButtonArea() { return null;
    }

    public Object getLayout() { return null;
    }

    public Object getNegativeButton() { return null;
    }

    public Object getNegativeView() { return null;
    }

    public ViewGroup getTitleArea() { return null;
    }

    public Object getTitleBar() { return null;
    }

    public void initContentLayout() {
    }

    public void initDialogStyle() {
    }

    public void initStyle() {
    }

    public void setBodyView(View p0) {
    }

    public void setBodyViews(View[] p0) {
    }

    public void setBottomDividerVisible(boolean p0) {
    }

    public void setCancelText(String p0) {
    }

    public void setCustomStyle(boolean p0) {
    }

    public void setNegativeText(String p0) {
    }

    public void setOptionClickListener(OptionClickListener p0) {
    }

    public void setTitleDividerVisible(boolean p0) {
    }

    public void setTitleVisible(boolean p0) {
    }

    public void showDialog() {
    }

    public void showDialogContent(View p0) {
    }

    public void updateBackground(Object p0) {
    }
}
