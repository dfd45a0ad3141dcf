/*
 * Live tab page with index 3; its retry loads nothing and only shows the empty state when the
 * network check passes.
 */
package com.zaltatro.android.app.tabting.recommend;

/** The listen feed's live tab. */
public class KanVideoTabFragment extends ListTabFragment {

    public KanVideoTabFragment() {
        this.tabIndex = 3;
    }

    @Override
    protected String getTabName() {
        return "直播";
    }

    @Override
    protected void onRetry() {
        if (checkNetwork(true)) {
            showEmpty();
        }
    }
}
