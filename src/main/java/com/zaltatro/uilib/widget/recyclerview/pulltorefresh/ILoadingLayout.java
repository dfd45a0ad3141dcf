package com.zaltatro.uilib.widget.recyclerview.pulltorefresh;

import android.view.View;

/** The header or footer shown while a pull-to-refresh view is pulled or refreshing. */
public interface ILoadingLayout {

    /** Size in pixels that must be pulled out for a release to refresh. */
    int getContentSize();

    View getContentView();

    /** @param scaleOfLayout how far the layout is pulled out, 1 being its full size */
    void onPull(float scaleOfLayout);

    void pullToRefresh();

    void releaseToRefresh();

    void refreshing();

    void reset();
}
