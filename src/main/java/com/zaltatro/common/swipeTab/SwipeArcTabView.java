/*
 * Subclasses SwipeTabView and passes its three view constructors straight to the parent, so it can
 * be created from code or inflated from layout XML with attributes.
 */
package com.zaltatro.common.swipeTab;

import android.content.Context;
import android.util.AttributeSet;

public class SwipeArcTabView extends SwipeTabView {
    public SwipeArcTabView(Context context) {
        super(context);
    }

    public SwipeArcTabView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeArcTabView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIndicatorColor(Object color) {
    }
}
