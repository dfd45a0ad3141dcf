package com.zaltatro.ktv.android.main.activity;

import com.zaltatro.common.widget.listview.extra.PullToRefreshBase;
import com.zaltatro.ktv.android.common.widget.KtvScrollableLayout;

/** A tab of the karaoke main page that its host's pull-to-refresh refreshes. */
public interface PullRefreshTab {

    void onRefresh(PullToRefreshBase<KtvScrollableLayout> refreshView);

    /** Whether the tab's content is scrolled to its top, so that a pull refreshes it. */
    boolean isAtTop();

    void onRefreshComplete();
}
