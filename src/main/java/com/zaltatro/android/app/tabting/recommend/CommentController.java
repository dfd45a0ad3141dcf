package com.zaltatro.android.app.tabting.recommend;

import com.zaltatro.common.widget.listview.extra.PullToRefreshBase;

/** The tab pages' host, which pulls to refresh for them: each page's pull mode, and when its refresh ended. */
public interface CommentController {
    void setRefreshMode(int tabIndex, PullToRefreshBase.Mode mode);

    void onRefreshComplete(boolean hasData, long songTimeout);
}
