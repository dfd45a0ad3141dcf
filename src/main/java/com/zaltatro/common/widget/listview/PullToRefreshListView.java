package com.zaltatro.common.widget.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class PullToRefreshListView extends ListView {
    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Object getHeaderLayout() { return null;
    }

    public Object getLoadingLayoutProxy() { return null;
    }

    /** The list that is pulled to refresh: this list itself. */
    public ListView getRefreshableView() {
        return this;
    }

    public void onRefreshComplete() {
    }

    public void setLoadingLayoutMode(com.zaltatro.common.widget.listview.extra.PullToRefreshBase.AnimationStyle loadingLayoutMode) {
    }

    public void setMode(Object mode) {
    }
}
