package com.zaltatro.android.app.player.shortvideo.fragment;

/**
 * The short videos' vertical player page: a short video fills the page, or, in live mode, the
 * publisher's live preview.
 */
public class ShortVideoVerticalPlayerFragment extends ShortVideoBaseFragment {
    private boolean liveMode;

    public boolean isLiveMode() {
        return liveMode;
    }

    public void setLiveMode(boolean liveMode) {
        this.liveMode = liveMode;
    }
}
