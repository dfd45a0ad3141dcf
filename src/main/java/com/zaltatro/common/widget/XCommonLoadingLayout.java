/*
 * A FrameLayout subclass whose three constructors pass their arguments unchanged to FrameLayout,
 * so it can be built in code or inflated from XML. It holds no fields. Its setters take a pull
 * scale as a float and a size, type or label as int or String.
 */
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

    public void setDragStr(String dragStr) {
    }

    public void setPullScale(float pullScale) {
    }

    public void setViewSize(int viewSize) {
    }

    public void setViewType(int viewType) {
    }

    public void showReleaseToRefresh() {
    }

    public void startLoading() {
    }

    public void stopLoading() {
    }
}
