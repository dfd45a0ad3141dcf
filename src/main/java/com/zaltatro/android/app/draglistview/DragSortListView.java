package com.zaltatro.android.app.draglistview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** The list whose rows can be dragged to sort them; its callers use it as a list. */
public class DragSortListView extends ListView {
    public DragSortListView(Context context) {
        super(context);
    }

    public DragSortListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
