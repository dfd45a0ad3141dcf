package com.zaltatro.common.swipeTab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;

public class SwipeTabView extends LinearLayout {
    public SwipeTabView(Context context) {
        super(context);
    }

    public SwipeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getItemCount() { return 0;
    }

    public View getTabItemView(int p0) { return null;
    }

    public TextView getTabTextView(int p0) { return null;
    }

    public boolean hasTabFlag(int p0) { return false;
    }

    public void onPageScrolled(int p0, float p1, int p2) {
    }

    public void scrollIndicator(int p0, float p1, int p2) {
    }

    public void setAutoSetBg(boolean p0) {
    }

    public void setBottomLineVisible(boolean p0) {
    }

    public void setCurrentItem(int p0) {
    }

    public void setCustomWidth(int p0) {
    }

    public void setIndicatorWidth(int p0) {
    }

    public void setOnTabSelectedListener(com.zaltatro.common.swipeTab.SwipeTabView.OnTabSelectedListener p0) {
    }

    public void setShowBg(boolean p0) {
    }

    public void setTabArray(ArrayList p0) {
    }

    public void setTabArrays(int[] p0) {
    }

    public void setTabFlag(int p0, boolean p1) {
    }

    public void setTabIndicatorColor(int p0) {
    }

    public void setTabItemColor(Object p0) {
    }

    public void setTabItemSize(int p0) {
    }

    public void showTabRedPoint(int p0, boolean p1) {
    }

    public void updateIndicator(int p0, float p1, int p2) {
    }

    public interface OnTabSelectedListener {
        default void onTabItemSelected(int p0) {
        }

        default void onTabSelected(int p0) {
        }
    }
}
