package com.zaltatro.android.netmusic.discovery.flow.model.banner.entity;

/** An ad in the banner slideshow: its id and whether it is a video. */
public class FlowAdBanner {
    private int id;
    private boolean video;

    public int getId() {
        return id;
    }

    public boolean isVideo() {
        return video;
    }
}
