/*
 * Builds the two text tabs in code, side by side. A click on a tab that is not already selected
 * recolours both tabs through setSelectedTab and then tells the listener, so a click on the
 * selected tab does nothing.
 */
package com.zaltatro.android.audiobook.hotnew;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The two tabs over a tag's albums: the hottest (0) and the newest (1); the selected one stands out. */
public class HotNewTabTitleView extends LinearLayout {
    private final TextView[] tabs = new TextView[2];
    private TabSelectListener tabSelListener;
    /**
     * -1 means no tab is selected yet, so the first click on either tab reaches the listener;
     * until setSelectedTab runs, both tabs keep the default text colour.
     */
    private int selectedTab = -1;

    public interface TabSelectListener {
        void onTabSelected(int index);
    }

    public HotNewTabTitleView(Context context) {
        this(context, null);
    }

    public HotNewTabTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        String[] titles = {"最热", "最新"};
        for (int i = 0; i < tabs.length; i++) {
            // Copied into a final local so that each click listener keeps its own tab's index.
            final int index = i;
            tabs[i] = new TextView(context);
            tabs[i].setText(titles[i]);
            tabs[i].setGravity(Gravity.CENTER);
            tabs[i].setPadding(24, 12, 24, 12);
            tabs[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index != selectedTab) {
                        setSelectedTab(index);
                        if (tabSelListener != null) {
                            tabSelListener.onTabSelected(index);
                        }
                    }
                }
            });
            addView(tabs[i]);
        }
    }

    /**
     * Records the index and recolours the tabs, but unlike a click it does not notify the
     * listener; an index outside 0..1 leaves both tabs grey.
     */
    public void setSelectedTab(int index) {
        selectedTab = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == index ? Color.parseColor("#FF1E90FF") : Color.parseColor("#FF666666"));
        }
    }

    public void setTabSelListener(TabSelectListener listener) {
        this.tabSelListener = listener;
    }
}
