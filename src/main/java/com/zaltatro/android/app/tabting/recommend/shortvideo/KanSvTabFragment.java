/*
 * Short video tab page with index 6; its retry loads nothing and only shows the empty state when
 * the network check passes.
 */
package com.zaltatro.android.app.tabting.recommend.shortvideo;

import com.zaltatro.android.app.tabting.recommend.ListTabFragment;

/** The listen feed's short videos tab. */
public class KanSvTabFragment extends ListTabFragment {

    public KanSvTabFragment() {
        this.tabIndex = 6;
    }

    @Override
    protected String getTabName() {
        return "短视频";
    }

    @Override
    protected void onRetry() {
        if (checkNetwork(true)) {
            showEmpty();
        }
    }
}
