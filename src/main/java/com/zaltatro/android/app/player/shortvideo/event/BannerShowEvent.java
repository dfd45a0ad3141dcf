package com.zaltatro.android.app.player.shortvideo.event;

/** The player page's top banner was shown (or hidden). */
public class BannerShowEvent {

    private final boolean show;

    /** The banner went away (the short videos' data was reset). */
    public BannerShowEvent() {
        this(false);
    }

    public BannerShowEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
