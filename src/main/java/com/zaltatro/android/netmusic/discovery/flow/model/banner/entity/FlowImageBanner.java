package com.zaltatro.android.netmusic.discovery.flow.model.banner.entity;

/** A picture banner: its id, picture and the link it opens. */
public class FlowImageBanner {
    private int id;
    private String imageUrl;
    private String url;

    public FlowImageBanner(int id, String imageUrl, String url) {
        this.id = id;
        this.imageUrl = imageUrl;
        this.url = url;
    }

    public int getId() {
        return id;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }
}
