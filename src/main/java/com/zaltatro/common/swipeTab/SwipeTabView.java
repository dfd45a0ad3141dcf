/*
 * A horizontal row of equal-width text tabs for a pager. setTabArray builds one TextView per
 * title, and setCurrentItem keeps the chosen index in currentItem and marks that child selected,
 * so the tabColors state list colours its title. Every alias, such as setCurrentTab,
 * setSelectedTab, refreshTab and updateSelectedTab, routes to setCurrentItem. A click selects its
 * tab and then tells the listener. The pager's scroll reaches the row through scrollIndicator,
 * which selects a tab only once the pager rests.
 */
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

    /**
     * Index of the chosen tab, 0 at first; only setCurrentItem changes it, and only to an index
     * inside the children, so it can outlast a rebuild that leaves no tabs.
     */
    private int currentItem;
    /** The tabs' title colours: the skin's headline colour on the chosen tab, its secondary text colour on the others. */
    private android.content.res.ColorStateList tabColors = new android.content.res.ColorStateList(
            new int[][]{{android.R.attr.state_selected}, {}}, new int[]{
            getResources().getColor(com.zaltatro.common.R.color.skin_headline_text),
            getResources().getColor(com.zaltatro.common.R.color.skin_secondary_text)});
    /**
     * Null until set, and clicks check for null; each click calls onTabSelected, then
     * onTabItemSelected.
     */
    private OnTabSelectedListener onTabSelectedListener;
    /**
     * Integer flags kept as a set, so setting one twice stores it once; read only through
     * hasTabFlag.
     */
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

    public View getTabAt(int index) {
        return getTabItemView(index);
    }

    public View getTabItemView(int index) {
        return getChildAt(index);
    }

    public View getTabItem(int index) {
        return getTabItemView(index);
    }

    public TextView getTabTextView(int index) {
        View view = getChildAt(index);
        // Null both for an index out of range and for a child that isn't a TextView, so the
        // methods below skip such tabs.
        return view instanceof TextView ? (TextView) view : null;
    }

    public boolean hasTabFlag(int flag) {
        return tabFlags.contains(flag);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void refreshTab(int position) {
        setCurrentItem(position);
    }

    /** The pager's scroll: once it rests on a page, that page's tab is the chosen one. */
    public void scrollIndicator(int position, float positionOffset, int positionOffsetPixels) {
        // Offset 0 means the pager rests on position: position 1 at offset 0.4 changes nothing,
        // while position 1 at offset 0 chooses tab 1.
        if (positionOffset == 0f) {
            setCurrentItem(position);
        }
    }

    public void setAutoSetBg(boolean autoSetBg) {
    }

    public void setBottomLineVisible(boolean bottomLineVisible) {
    }

    public void setCurrentItem(int index) {
        // Out-of-range indices, including -1 from an empty row, are ignored and keep the old
        // selection; the listener is told only by clicks, not here.
        if (index < 0 || index >= getChildCount()) {
            return;
        }
        currentItem = index;
        for (int i = 0; i < getChildCount(); i++) {
            // Exactly one child is marked selected, which switches tabColors to the headline
            // colour on it.
            getChildAt(i).setSelected(i == index);
        }
    }

    public void setCurrentTab(int index) {
        setCurrentItem(index);
    }

    public void setCustomHeight(int customHeight) {
    }

    public void setCustomWidth(int customWidth) {
    }

    public void setDividerHeight(int dividerHeight) {
    }

    public void setHScrollTab(boolean hScrollTab) {
    }

    public void setIndicatorConerRadius(int indicatorConerRadius) {
    }

    public void setIndicatorHeight(int indicatorHeight) {
    }

    public void setIndicatorPaddingBottom(int indicatorPaddingBottom) {
    }

    public void setIndicatorStyle(int indicatorStyle) {
    }

    public void setIndicatorWidth(int indicatorWidth) {
    }

    public void setIndicatorWidthX(int indicatorWidthX) {
    }

    public void setOnTabSelectedListener(com.zaltatro.common.swipeTab.SwipeTabView.OnTabSelectedListener onTabSelectedListener) {
        this.onTabSelectedListener = onTabSelectedListener;
    }

    public void setSelectedPosition(int position) {
        setCurrentItem(position);
    }

    public void setSelectedTab(int index) {
        setCurrentItem(index);
    }

    public void setShowBg(boolean showBg) {
    }

    public void setTabArray(List titles) {
        // One text tab a title (or an item whose text is its title); a click selects it and tells the listener.
        removeAllViews();
        // A null list leaves the row empty, since the old tabs are already removed.
        if (titles == null) {
            return;
        }
        for (int i = 0; i < titles.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(android.view.Gravity.CENTER);
            // String.valueOf turns a null title into the text "null" and any other item into its
            // toString.
            tab.setText(String.valueOf(titles.get(i)));
            // Uses the current tabColors, so colours set earlier by setTabItemColor carry over to
            // rebuilt tabs.
            tab.setTextColor(tabColors);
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
            // Zero width with weight 1 gives each tab an equal share of the row.
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        // Keeps the old selection where it still fits: tab 4 chosen with three titles gives min(4,
        // 2) = 2; an empty list gives -1, which setCurrentItem ignores.
        setCurrentItem(Math.min(currentItem, getChildCount() - 1));
    }

    public void setTabArrays(int[] titleIds) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int id : titleIds) {
            titles.add(getContext().getString(id));
        }
        setTabArray(titles);
    }

    public void setTabFlag(int flag, boolean enabled) {
        if (enabled) {
            tabFlags.add(flag);
        } else {
            tabFlags.remove(flag);
        }
    }

    public void setTabIndicatorColor(int color) {
    }

    /** The tabs' text colour. */
    public void setTabItemColor(int color) {
        // One colour for every state, so the chosen tab no longer differs from the others by
        // colour.
        setTabItemColor(android.content.res.ColorStateList.valueOf(color));
    }

    /** The tabs' text colours, by state. */
    public void setTabItemColor(android.content.res.ColorStateList colors) {
        // Stored so that tabs built later by setTabArray get the same colours.
        tabColors = colors;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = getTabTextView(i);
            if (tab != null) {
                tab.setTextColor(colors);
            }
        }
    }

    public void setTabItemSize(int tabItemSize) {
    }

    public void setTabItemTextStyle(Object textStyle) {
    }

    public void setTabMode(int tabMode) {
    }

    public void setTabStyle(int normalColorId, int selectedColorId, int textSize) {
    }

    public void setTabTextStyle(int normalColorId, int selectedColorId, int textSize) {
    }

    public void setTabTitle(int index, CharSequence title) {
        TextView tab = getTabTextView(index);
        if (tab != null) {
            tab.setText(title);
        }
    }

    public void setTabTitles(List titles) {
        setTabArray(titles);
    }

    /** Marks the tab (index) with a red point at its title's end, or clears it (visible false). */
    public void showTabRedPoint(int index, boolean visible) {
        TextView tab = getTabTextView(index);
        if (tab != null) {
            // All four compound drawables are set, so any start, top or bottom drawable on the tab
            // is cleared too; 0 at the end removes the point.
            tab.setCompoundDrawablesWithIntrinsicBounds(0, 0, visible ? com.zaltatro.common.R.drawable.unread_badge_bg_small : 0, 0);
        }
    }

    public void updateIndicator(int position, float positionOffset, int positionOffsetPixels) {
    }

    public void updateSelectedTab(int index) {
        setCurrentItem(index);
    }

    public void updateSkin() {
    }

    public interface OnTabSelectedListener {
        /**
         * Both callbacks are empty by default, so a listener overrides only the one it needs.
         */
        default void onTabItemSelected(int position) {
        }

        default void onTabSelected(int position) {
        }
    }

    public void setTabVisibility(int index, boolean visible) {
        View tab = getTabAt(index);
        if (tab != null) {
            // GONE takes the tab out of the layout so the other weighted tabs widen, but it is
            // still counted and can still be chosen by index.
            tab.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    /** The page's list scrolled offset of range (px); pinned: the bar stands at the top, its background opaque. */
    public void setScrollProgress(int offset, int range, boolean pinned) {
        if (getBackground() != null) {
            // mutate keeps the alpha off other users of the drawable's shared state. For example,
            // offset 100 of range 400 gives 100 * 255 / 400 = 63; offsets past the range clamp to
            // 255, negatives to 0, and a range of 0 or less gives 255 without dividing.
            getBackground().mutate().setAlpha(pinned || range <= 0 ? 255 : Math.max(0, Math.min(255, offset * 255 / range)));
        }
    }
}
