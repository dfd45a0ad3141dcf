package com.zaltatro.android.netmusic.discovery.flow.model.banner.entity;

/**
 * One banner of the listen tab's slideshow: what it holds (type 0 a picture, {@link FlowImageBanner};
 * 1 an ad, {@link FlowAdBanner}; 2 a video, DiscoveryBanner.VideoBanner; 4 an ad of the ad service,
 * AdResponse.AdBanner), its picture and its description.
 */
public class FlowBannerBean {
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_FLOW_AD = 1;
    public static final int TYPE_VIDEO = 2;
    public static final int TYPE_AD = 4;

    private final int type;
    private final Object data;
    private final String imageUrl;
    private final String description;

    public FlowBannerBean(int type, Object data, String imageUrl, String description) {
        this.type = type;
        this.data = data;
        this.imageUrl = imageUrl;
        this.description = description;
    }

    public int getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public boolean isAd() {
        return type == TYPE_FLOW_AD || type == TYPE_AD;
    }

    /** A video banner shows its cover with a play button and opens no link on a tap. */
    public boolean isVideo() {
        return type == TYPE_VIDEO;
    }
}
