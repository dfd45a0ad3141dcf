package com.zaltatro.android.app.tabting.x.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/** A vertical list's layout manager whose scrolling its host can stop (while the host itself scrolls). */
public class ScrollableLinearLayoutManager extends LinearLayoutManager {

    public interface ScrollControl {
        boolean canScrollVertically();
    }

    private ScrollControl scrollControl;

    public ScrollableLinearLayoutManager(Context context) {
        super(context);
    }

    public void setScrollControl(ScrollControl scrollControl) {
        this.scrollControl = scrollControl;
    }

    @Override
    public boolean canScrollVertically() {
        return (scrollControl == null || scrollControl.canScrollVertically()) && super.canScrollVertically();
    }
}
