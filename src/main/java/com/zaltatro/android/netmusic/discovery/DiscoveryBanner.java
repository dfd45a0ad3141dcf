package com.zaltatro.android.netmusic.discovery;

/** The discovery page's banners. */
public class DiscoveryBanner {

    /** A video banner, by its id. */
    public static class VideoBanner {
        public int id;
    }
}
