package com.zaltatro.common.swipeTab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import java.util.List;

public class SwipeScrollTabView extends HorizontalScrollView {
    public SwipeScrollTabView(Context context) {
        super(context);
    }

    public SwipeScrollTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeScrollTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SwipeTabView getSwipeTabView() { return null;
    }

    public void scrollToTab(int p0) {
    }

    public void setCustomTabView(Object p0) {
    }

    public void setIndicatorHeight(int p0) {
    }

    public void setTabArray(List p0) {
    }
}
