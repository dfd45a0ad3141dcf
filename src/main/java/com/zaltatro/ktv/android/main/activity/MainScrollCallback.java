/*
 * Hooks for a page inside a pull-to-refresh layout: take its handler, report top, refresh, load
 * more, scroll.
 */
package com.zaltatro.ktv.android.main.activity;

import com.zaltatro.common.widget.listview.extra.PullToRefreshBase;
import com.zaltatro.ktv.android.common.widget.KtvScrollableLayout;

public interface MainScrollCallback {

    void setRefreshHandler(PullToRefreshBase<KtvScrollableLayout> refreshHandler);

    boolean isTop();

    void loadMore();

     void onRefresh();

    void scrollTo(int y);
}
