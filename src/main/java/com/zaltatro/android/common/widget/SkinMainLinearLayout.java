package com.zaltatro.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A page's main layout drawn with the skin's background; {@link #releaseSkin()} lets the skin's
 * background go when the page closes.
 */
public class SkinMainLinearLayout extends LinearLayout {

    public SkinMainLinearLayout(Context context) {
        super(context);
    }

    public SkinMainLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinMainLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void releaseSkin() {
        setBackground(null);
    }
}
