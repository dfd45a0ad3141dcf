/*
 * Builds a horizontal row of text tabs from a title list, highlights one, and tells the listener
 * of taps with userTriggered true. setTabs rebuilds the children and keeps the current index, or
 * picks 0 on the first build. setCurrentItem only recolours the tabs and calls no listener, so a
 * selection made in code stays silent.
 */
package com.zaltatro.android.app.tabting.x.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * The listen feed's tab strip: one text a tab, the current one highlighted; a tap tells the
 * listener which tab was chosen by the user.
 */
public class KGXRecSwipeTabViewGroup extends LinearLayout {

    public interface OnTabSelectedListener {
        void onTabChanged(int index, boolean userTriggered);
    }

    private OnTabSelectedListener listener;
    /**
     * -1 means no tab has been selected yet; the first setTabs turns it into 0.
     */
    private int currentItem = -1;

    public KGXRecSwipeTabViewGroup(Context context) {
        this(context, null);
    }

    public KGXRecSwipeTabViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public void setTabs(List<String> titles) {
        removeAllViews();
        for (int i = 0; i < titles.size(); i++) {
            final int index = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles.get(i));
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(24, 12, 24, 12);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tab is highlighted before the listener is told, so a listener that reads
                    // getCurrentItem already sees the new index.
                    setCurrentItem(index);
                    if (listener != null) {
                        listener.onTabChanged(index, true);
                    }
                }
            });
            addView(tab);
        }
        // Keeps the selection across a rebuild: 2 stays 2, and -1 becomes 0. If the new list is
        // shorter than the kept index, the index is stored but no tab is highlighted.
        int current = Math.max(currentItem, 0);
        currentItem = -1;
        setCurrentItem(current);
    }

    public void setCurrentItem(int index) {
        // A negative index is ignored and the current selection stays.
        if (index < 0) {
            return;
        }
        currentItem = index;
        for (int i = 0; i < getChildCount(); i++) {
            // The cast relies on setTabs adding only TextViews as children.
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == index);
            tab.setTextColor(i == index ? Color.parseColor("#FF2BA5F5") : Color.DKGRAY);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }
}
