package com.zaltatro.uilib.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

/** The recycler view that pull-to-refresh views and layouts use. */
public class KGUIRecyclerView extends KGUIRecyclerBaseView {

    public KGUIRecyclerView(Context context) {
        super(context);
    }

    public KGUIRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
