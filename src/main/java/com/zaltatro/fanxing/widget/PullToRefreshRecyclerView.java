/*
 * Gives the base pull-to-refresh widget its inner KgDataRecylerView, built from the same XML
 * attributes as the outer view.
 */
package com.zaltatro.fanxing.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltatro.common.datacollect.view.KgDataRecylerView;
import com.zaltatro.common.widget.listview.extra.PullToRefreshBase;

/** Pull-to-refresh around a recycler view: ready to pull at its first and last rows. */
public class PullToRefreshRecyclerView extends PullToRefreshBase<KgDataRecylerView> {

    public PullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected KgDataRecylerView createRefreshableView(Context context, AttributeSet attrs) {
        KgDataRecylerView recyclerView = new KgDataRecylerView(context, attrs);
        // Every instance's inner view gets the platform list id, so code that looks it up by
        // android.R.id.list finds it.
        recyclerView.setId(android.R.id.list);
        return recyclerView;
    }
}
