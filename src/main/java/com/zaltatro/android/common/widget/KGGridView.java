package com.zaltatro.android.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/** A grid that sits inside a scrolling list: it is as tall as all its rows, so it never scrolls itself. */
public class KGGridView extends GridView {

    public KGGridView(Context context) {
        super(context);
    }

    public KGGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
