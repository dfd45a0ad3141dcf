package com.zaltatro.android.app.tabting.recommend;

/** The listen feed's video tab: the videos of the category chosen in its filter popup (0: all). */
public class VideoTabFragment extends FilterListTabFragment {

    public VideoTabFragment() {
        this.tabIndex = 4;
    }

    @Override
    protected String getTabName() {
        return "视频";
    }

    @Override
    protected void onRetry() {
        if (checkNetwork(true)) {
            showEmpty();
        }
    }
}
