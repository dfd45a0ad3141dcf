package com.zaltatro.android.mymusic;

/** The statistics' word for the recommended lists that the my-playlists page shows. */
public class RecommendTraceHelper {

    /** Where the page's recommended lists came from. */
    public static class RecommendInfo {
        public String source;
    }

    /** The source of the recommendations shown, or "" before any came. */
    public static String getSvar1(RecommendInfo info) {
        return info == null || info.source == null ? "" : info.source;
    }
}
