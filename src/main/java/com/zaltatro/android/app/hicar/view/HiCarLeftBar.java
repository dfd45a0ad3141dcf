/*
 * Builds a vertical column of text tabs, one for each entry of TABS, and forwards taps to a
 * listener by index. Highlighting is separate from the tap: the owner must call selectTab itself
 * after reacting. The bar starts with tab 0 highlighted.
 */
package com.zaltatro.android.app.hicar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The car screen's left bar: one tab a page ("我的", "推荐"); a tap tells the listener, and the
 * selected tab is highlighted.
 */
public class HiCarLeftBar extends LinearLayout {

    public interface TabSelectListener {
        void onTabSelected(int index);
    }

    private static final String[] TABS = {"我的", "推荐"};

    private TabSelectListener listener;

    public HiCarLeftBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        for (int i = 0; i < TABS.length; i++) {
            // Each click listener keeps its own copy of the index, so it reports its own tab.
            final int index = i;
            TextView tab = new TextView(context);
            tab.setText(TABS[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            // 16 dp in pixels, for example 32 px on a density of 2.0.
            int padding = (int) (16 * getResources().getDisplayMetrics().density);
            tab.setPadding(padding, padding, padding, padding);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps made before a listener is set are ignored.
                    if (listener != null) {
                        listener.onTabSelected(index);
                    }
                }
            });
            addView(tab, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        selectTab(0);
    }

    public void setOnTabSelectListener(TabSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Recolors every child. An index outside 0 to count-1 leaves all tabs unselected. It casts
     * each child to TextView, which holds because the constructor adds only TextViews.
     */
    public void selectTab(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == index);
            tab.setTextColor(i == index ? Color.parseColor("#0fc9ff") : Color.WHITE);
        }
    }
}
