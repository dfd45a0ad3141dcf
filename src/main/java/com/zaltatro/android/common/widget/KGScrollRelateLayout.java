package com.zaltatro.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A header that scrolls up with the list below it, as far as its limit height.
 */
public class KGScrollRelateLayout extends LinearLayout {

    private int limitHeight;

    public KGScrollRelateLayout(Context context) {
        super(context);
    }

    public KGScrollRelateLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLimitHeight(int limitHeight) {
        this.limitHeight = limitHeight;
    }

    public int getLimmitHeight() {
        return limitHeight;
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, Math.max(0, Math.min(y, limitHeight)));
    }
}
