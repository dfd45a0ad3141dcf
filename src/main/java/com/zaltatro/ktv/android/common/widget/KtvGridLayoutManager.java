package com.zaltatro.ktv.android.common.widget;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/** The karaoke pages' grid of spanCount columns. */
public class KtvGridLayoutManager extends GridLayoutManager {
    public KtvGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }
}
