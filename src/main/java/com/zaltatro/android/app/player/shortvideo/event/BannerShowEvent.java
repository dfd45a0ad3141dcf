package com.zaltatro.android.app.player.shortvideo.event;

/** The player page's top banner was shown (or hidden). */
public class BannerShowEvent {

    private final boolean show;

    public BannerShowEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
