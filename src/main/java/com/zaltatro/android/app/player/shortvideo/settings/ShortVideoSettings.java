package com.zaltatro.android.app.player.shortvideo.settings;

/** The short-video layer's state on the player page: whether the video playing has a partner recommendation up. */
public class ShortVideoSettings {

    private static final ShortVideoSettings INSTANCE = new ShortVideoSettings();

    private volatile boolean hasRecommend;

    public static ShortVideoSettings getInstance() {
        return INSTANCE;
    }

    public void setHasRecommend(boolean hasRecommend) {
        this.hasRecommend = hasRecommend;
    }
}
