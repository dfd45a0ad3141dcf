/*
 * Supplies the ListView that the pull base wraps and passes list calls through to it. The header
 * gets a fallback id the first time it is asked for. The loading proxy is built once from that
 * header and then reused. setEmptyView may change the child structure by slipping a FrameLayout
 * between this view and the list.
 */
package com.zaltatro.common.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.zaltatro.common.widget.listview.extra.LoadingLayoutProxy;
import com.zaltatro.common.widget.listview.extra.PullToRefreshBase;

/**
 * A list that is pulled down (or up) to refresh: the common pull base round a ListView. The list's
 * own calls (adapter, headers, scroll and click listeners, empty view) reach the ListView inside.
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> {
    private LoadingLayoutProxy loadingLayoutProxy;
    private PullToRefreshBase.AnimationStyle loadingLayoutMode = PullToRefreshBase.AnimationStyle.ROTATE;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        ListView listView = new ListView(context);
        // A fixed id lets the ListView save and restore its scroll state, which Android keys by
        // view id. It also lets lookups by android.R.id.list find it.
        listView.setId(android.R.id.list);
        return listView;
    }

    @Override
    public View getHeaderLayout() {
        View header = super.getHeaderLayout();
        // Only a header with no id gets ab7, so an id from XML is never overwritten. Later calls
        // find the id already set.
        if (header != null && header.getId() == View.NO_ID) {
            header.setId(com.zaltatro.common.R.id.ab7);
        }
        return header;
    }

    public LoadingLayoutProxy getLoadingLayoutProxy() {
        // The proxy is built on first use from the header at that moment. Later calls return the
        // same proxy even if the header changes.
        if (loadingLayoutProxy == null) {
            loadingLayoutProxy = new LoadingLayoutProxy(getHeaderLayout());
        }
        return loadingLayoutProxy;
    }

    public void setLoadingLayoutMode(PullToRefreshBase.AnimationStyle loadingLayoutMode) {
        this.loadingLayoutMode = loadingLayoutMode;
    }

    public void setAdapter(ListAdapter adapter) {
        getRefreshableView().setAdapter(adapter);
    }

    public void addHeaderView(View v, Object data, boolean isSelectable) {
        getRefreshableView().addHeaderView(v, data, isSelectable);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        getRefreshableView().setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        getRefreshableView().setOnScrollListener(listener);
    }

    /**
     * The empty view shows in the list's place while the adapter is empty: one that has no parent
     * yet is laid over the list.
     */
    public void setEmptyView(View emptyView) {
        ListView listView = getRefreshableView();
        // An empty view that already has a parent stays where it is and is only registered with
        // the list. A null one is just passed on to the list.
        if (emptyView != null && emptyView.getParent() == null) {
            // The empty view needs a FrameLayout parent shared with the list so it can sit over
            // it. The wrapper is made only once, because on later calls the parent already is a
            // FrameLayout.
            if (!(listView.getParent() instanceof FrameLayout)) {
                // The index is read before removal so the frame takes the list's old slot and
                // keeps its order among siblings. For example, a list at index 1 means the frame
                // is inserted at 1.
                int index = indexOfChild(listView);
                removeView(listView);
                FrameLayout frame = new FrameLayout(getContext());
                frame.addView(listView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                addView(frame, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            }
            ((FrameLayout) listView.getParent()).addView(emptyView);
        }
        // ListView.setEmptyView then switches visibility between the list and the empty view as
        // the adapter's contents change.
        listView.setEmptyView(emptyView);
    }
}
