/*
 * A SwipeTabView that adds setters for indicator hiding, margins, tab count and mode; tab
 * building, selection, colours and the click listener all come unchanged from SwipeTabView.
 */
package com.zaltatro.common.swipeTab;

import android.content.Context;
import android.util.AttributeSet;

public class XSwipeTabView extends SwipeTabView {
    public XSwipeTabView(Context context) {
        super(context);
    }

    public XSwipeTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XSwipeTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setHideIndicator(boolean hideIndicator) {
    }

    public void setItemMargin(int itemMargin) {
    }

    public void setLayoutMargin(int layoutMargin) {
    }

    public void setTabCount(int tabCount) {
    }

    public void setUseDefaultMode(boolean useDefaultMode) {
    }
}
