package com.zaltatro.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class XCommonLoadingLayout extends FrameLayout {
    public XCommonLoadingLayout(Context context) {
        super(context);
    }

    public XCommonLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XCommonLoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void playLoading() {
    }

    public void resetState() {
    }

    public void setDragStr(String p0) {
    }

    public void setPullScale(float p0) {
    }

    public void setViewSize(int p0) {
    }

    public void setViewType(int p0) {
    }

    public void showReleaseToRefresh() {
    }

    public void startLoading() {
    }

    public void stopLoading() {
    }
}
