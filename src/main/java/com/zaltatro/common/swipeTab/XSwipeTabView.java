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

    public void setHideIndicator(boolean p0) {
    }

    public void setItemMargin(int p0) {
    }

    public void setLayoutMargin(int p0) {
    }

    public void setTabCount(int p0) {
    }

    public void setUseDefaultMode(boolean p0) {
    }
}
