package com.zaltatro.common.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class TabAnimationView extends View {
    public TabAnimationView(Context context) {
        super(context);
    }

    public TabAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TabAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isAnimating() { return false;
    }

    public void setDarkMode(boolean p0) {
    }

    public void setDotImageResource(Object p0) {
    }

    public void setImageResource(Object p0) {
    }

    public void setPressedImageResource(Object p0) {
    }

    public void setRedDotLayoutVisible(boolean p0) {
    }

    public void setSkinImageResource(String p0, String p1, Object p2, Object p3) {
    }

    public void setTabSelected(boolean p0, boolean p1) {
    }

    public void setText(String p0) {
    }

    public void updateSkin() {
    }
}
