package com.zaltatro.android.child.task;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A view that floats over the pages, such as the task progress ball; refresh() lays it out and
 * draws it again.
 */
public class CFloatingView extends FrameLayout {

    public CFloatingView(Context context) {
        super(context);
    }

    public void refresh() {
        requestLayout();
        invalidate();
    }
}
