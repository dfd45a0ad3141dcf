package com.zaltatro.android.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/** The layer that a launcher item is dragged on; drop targets measure themselves against it. */
public class DragLayer extends FrameLayout {

    public DragLayer(Context context) {
        super(context);
    }

    /** The rect of a descendant view in this layer's coordinates. */
    public void getViewRectRelativeToSelf(View v, Rect r) {
        int[] loc = new int[2];
        v.getLocationInWindow(loc);
        int[] own = new int[2];
        getLocationInWindow(own);
        int left = loc[0] - own[0];
        int top = loc[1] - own[1];
        r.set(left, top, left + v.getMeasuredWidth(), top + v.getMeasuredHeight());
    }
}
