/*
 * Supplies a KGUIRecyclerView as the refreshable view. The base class's readiness checks then use
 * RecyclerView's canScrollVertically to find its first and last rows.
 */
package com.zaltatro.uilib.widget.recyclerview.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltatro.uilib.widget.recyclerview.KGUIRecyclerBaseView;
import com.zaltatro.uilib.widget.recyclerview.KGUIRecyclerView;

/** Pull-to-refresh around a recycler view: ready to pull at its first and last rows. */
public class KGUIPullToRefreshRecyclerView extends KGUIPullToRefreshBase<KGUIRecyclerBaseView> {

    public KGUIPullToRefreshRecyclerView(Context context) {
        super(context);
    }

    public KGUIPullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected KGUIRecyclerBaseView createRefreshableView(Context context, AttributeSet attrs) {
        // The layout's own attributes are passed on to the recycler view. The fixed id
        // android.R.id.list lets other code find the list by that id.
        KGUIRecyclerView recyclerView = new KGUIRecyclerView(context, attrs);
        recyclerView.setId(android.R.id.list);
        return recyclerView;
    }
}
