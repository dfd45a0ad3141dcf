package com.zaltatro.common.swipeTab;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.List;

public class SwipeTabView extends LinearLayout {
    public Object tabTextSize;

    public Object textSize;

    public SwipeTabView(Context context) {
        super(context);
    }

    public SwipeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getCurrentItem() { return 0;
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

    public void refreshTab(int p0) {
    }

    public void scrollIndicator(int p0, float p1, int p2) {
    }

    public void setAutoSetBg(boolean p0) {
    }

    public void setBottomLineVisible(boolean p0) {
    }

    public void setCurrentItem(int p0) {
    }

    public void setCurrentTab(int p0) {
    }

    public void setCustomHeight(int p0) {
    }

    public void setCustomWidth(int p0) {
    }

    public void setDividerHeight(int p0) {
    }

    public void setHScrollTab(boolean p0) {
    }

    public void setIndicatorConerRadius(int p0) {
    }

    public void setIndicatorHeight(int p0) {
    }

    public void setIndicatorPaddingBottom(int p0) {
    }

    public void setIndicatorStyle(int p0) {
    }

    public void setIndicatorWidth(int p0) {
    }

    public void setIndicatorWidthX(int p0) {
    }

    public void setOnTabSelectedListener(com.zaltatro.common.swipeTab.SwipeTabView.OnTabSelectedListener p0) {
    }

    public void setSelectedPosition(int p0) {
    }

    public void setSelectedTab(int p0) {
    }

    public void setShowBg(boolean p0) {
    }

    public void setTabArray(List p0) {
    }

    public void setTabArrays(int[] p0) {
    }

    public void setTabFlag(int p0, boolean p1) {
    }

    public void setTabIndicatorColor(Object p0) {
    }

    public void setTabItemColor(Object p0) {
    }

    public void setTabItemSize(int p0) {
    }

    public void setTabItemTextStyle(Object p0) {
    }

    public void setTabMode(int p0) {
    }

    public void setTabStyle(int p0, int p1, int p2) {
    }

    public void setTabTextStyle(int p0, int p1, int p2) {
    }

    public void setTabTitle(int p0, CharSequence p1) {
    }

    public void setTabTitles(List p0) {
    }

    public void showTabRedPoint(int p0, boolean p1) {
    }

    public void updateIndicator(int p0, float p1, int p2) {
    }

    public void updateSelectedTab(int p0) {
    }

    public void updateSkin() {
    }

    public interface OnTabSelectedListener {
        default void onTabItemSelected(int p0) {
        }

        default void onTabSelected(int p0) {
        }
    }
}
