package com.zaltatro.android.app.playbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The playing bar's sliding layer: the content slides over a menu behind it, leaving the behind
 * offset of the menu uncovered; a drag counts from the touch-mode margin on.
 */
public class PlayingBarMenu extends FrameLayout {
    private int behindOffset;
    private int touchmodeMarginThreshold;

    public PlayingBarMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBehindOffsetRes(int resId) {
        behindOffset = getResources().getDimensionPixelSize(resId);
        requestLayout();
    }

    public void setTouchmodeMarginThreshold(int threshold) {
        touchmodeMarginThreshold = threshold;
    }
}
