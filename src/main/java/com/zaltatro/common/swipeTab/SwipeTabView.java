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

    private int currentItem;
    private OnTabSelectedListener onTabSelectedListener;
    private final java.util.Set<Integer> tabFlags = new java.util.HashSet<>();

    public SwipeTabView(Context context) {
        super(context);
    }

    public SwipeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public int getItemCount() {
        return getChildCount();
    }

    public View getTabAt(int p0) {
        return getTabItemView(p0);
    }

    public View getTabItemView(int p0) {
        return getChildAt(p0);
    }

    public View getTabItem(int p0) {
        return getTabItemView(p0);
    }

    public TextView getTabTextView(int p0) {
        View view = getChildAt(p0);
        return view instanceof TextView ? (TextView) view : null;
    }

    public boolean hasTabFlag(int p0) {
        return tabFlags.contains(p0);
    }

    public void onPageScrolled(int p0, float p1, int p2) {
    }

    public void refreshTab(int p0) {
        setCurrentItem(p0);
    }

    public void scrollIndicator(int p0, float p1, int p2) {
    }

    public void setAutoSetBg(boolean p0) {
    }

    public void setBottomLineVisible(boolean p0) {
    }

    public void setCurrentItem(int p0) {
        if (p0 < 0 || p0 >= getChildCount()) {
            return;
        }
        currentItem = p0;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == p0);
        }
    }

    public void setCurrentTab(int p0) {
        setCurrentItem(p0);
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
        this.onTabSelectedListener = p0;
    }

    public void setSelectedPosition(int p0) {
        setCurrentItem(p0);
    }

    public void setSelectedTab(int p0) {
        setCurrentItem(p0);
    }

    public void setShowBg(boolean p0) {
    }

    public void setTabArray(List p0) {
        // One text tab a title (or an item whose text is its title); a click selects it and tells the listener.
        removeAllViews();
        if (p0 == null) {
            return;
        }
        for (int i = 0; i < p0.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(android.view.Gravity.CENTER);
            tab.setText(String.valueOf(p0.get(i)));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setCurrentItem(position);
                    if (onTabSelectedListener != null) {
                        onTabSelectedListener.onTabSelected(position);
                        onTabSelectedListener.onTabItemSelected(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        setCurrentItem(Math.min(currentItem, getChildCount() - 1));
    }

    public void setTabArrays(int[] p0) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int id : p0) {
            titles.add(getContext().getString(id));
        }
        setTabArray(titles);
    }

    public void setTabFlag(int p0, boolean p1) {
        if (p1) {
            tabFlags.add(p0);
        } else {
            tabFlags.remove(p0);
        }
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
        TextView tab = getTabTextView(p0);
        if (tab != null) {
            tab.setText(p1);
        }
    }

    public void setTabTitles(List p0) {
        setTabArray(p0);
    }

    /** Marks the tab (p0) with a red point at its title's end, or clears it (p1 false). */
    public void showTabRedPoint(int p0, boolean p1) {
        TextView tab = getTabTextView(p0);
        if (tab != null) {
            tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, p1 ? com.zaltatro.common.R.drawable.unread_badge_bg_small : 0, 0);
        }
    }

    public void updateIndicator(int p0, float p1, int p2) {
    }

    public void updateSelectedTab(int p0) {
        setCurrentItem(p0);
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
