package com.zaltatro.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A bar at the foot of a list (edit and download bars) drawn in the skin's bar colour.
 */
public class SkinDownLinearLayout extends LinearLayout {
    /** Whether the bar takes the skin's sub background; pages that draw their own turn it off. */
    private boolean autoSetSubBg = true;

    public SkinDownLinearLayout(Context context) {
        super(context);
    }

    public SkinDownLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SkinDownLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Lets the skin's background go when the page closes. */
    public void releaseSkin() {
        setBackground(null);
    }

    /** Same as {@link #releaseSkin()}, the name the list adapters call. */
    public void release() {
        releaseSkin();
    }

    public void setAutoSetSubBg(boolean autoSetSubBg) {
        this.autoSetSubBg = autoSetSubBg;
        if (!autoSetSubBg) {
            setBackground(null);
        }
    }
}
