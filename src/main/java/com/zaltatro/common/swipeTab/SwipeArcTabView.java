package com.zaltatro.common.swipeTab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import java.util.List;

public class SwipeArcTabView extends LinearLayout {
    public Object tabTextSize;

    public SwipeArcTabView(Context context) {
        super(context);
    }

    public SwipeArcTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeArcTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onPageScrolled(int p0, float p1, int p2) {
    }

    public void setAutoSetBg(boolean p0) {
    }

    public void setBottomLineVisible(boolean p0) {
    }

    public void setCurrentItem(int p0) {
    }

    public void setHScrollTab(boolean p0) {
    }

    public void setIndicatorColor(Object p0) {
    }

    public void setIndicatorHeight(Object p0) {
    }

    public void setIndicatorWidth(Object p0) {
    }

    public void setOnTabSelectedListener(Object p0) {
    }

    public void setSelectedTab(int p0) {
    }

    public void setShowBg(boolean p0) {
    }

    public void setTabArray(List<String> p0) {
    }

    public void setTabTextStyle(Object p0, Object p1, int p2) {
    }
}
