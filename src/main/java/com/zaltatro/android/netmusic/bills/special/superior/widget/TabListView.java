package com.zaltatro.android.netmusic.bills.special.superior.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * The song list under a playlist's tabs. While head scroll is on, drags go to the page around it,
 * which scrolls the playlist's header; the list itself stays put.
 */
public class TabListView extends ListView {
    private boolean headScroll;

    public TabListView(Context context) {
        super(context);
    }

    public TabListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHeadScroll(boolean headScroll) {
        this.headScroll = headScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !headScroll && super.onTouchEvent(ev);
    }
}
