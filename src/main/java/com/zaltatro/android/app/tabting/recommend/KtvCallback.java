package com.zaltatro.android.app.tabting.recommend;

import android.content.Context;
import android.view.View;

/**
 * A tab page inside the listen tab's refreshing parent: it gives the parent its loading skeleton
 * and hears the parent's pull-to-refresh and scrolling.
 */
public interface KtvCallback {

    View getSkeletonView(Context context);

    void onParentRefresh();

    void onParentRefreshFinish();

    void onParentScrollChanged(int refreshStatus, int firstVisibleItem, int appbarScrollOffset);
}
