package com.zaltatro.android.common.delegate.cloud;

/**
 * Shows or hides the music cloud's bar on the given page type.
 */
public class MusicCloudBarEvent {
    public final boolean show;
    public final int pageType;

    public MusicCloudBarEvent(boolean show, int pageType) {
        this.show = show;
        this.pageType = pageType;
    }
}
