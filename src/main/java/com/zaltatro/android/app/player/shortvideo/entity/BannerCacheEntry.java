package com.zaltatro.android.app.player.shortvideo.entity;

/** A banner answer kept for one video: the banner, the video's id and when it was kept (ms). */
public class BannerCacheEntry {
    private final ShortVideoBanner banner;
    private final String videoId;
    private final long savedAt;

    public BannerCacheEntry(ShortVideoBanner banner, String videoId, long savedAt) {
        this.banner = banner;
        this.videoId = videoId;
        this.savedAt = savedAt;
    }

    public ShortVideoBanner getBanner() {
        return banner;
    }

    public String getVideoId() {
        return videoId;
    }

    @Override
    public String toString() {
        return "BannerCacheEntry{videoId=" + videoId + ", savedAt=" + savedAt + "}";
    }
}
