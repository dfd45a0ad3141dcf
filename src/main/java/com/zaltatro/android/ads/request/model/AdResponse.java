package com.zaltatro.android.ads.request.model;

/**
 * The ads that the ad request returns for a page.
 */
public class AdResponse {

    /**
     * One banner ad: its id, and the video that it may show in place of its image.
     */
    public static class AdBanner {

        private int id;
        private String videoUrl;
        private boolean videoShown;

        public int getId() {
            return id;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        /** An ad with no video URL shows its image only. */
        public boolean hasVideo() {
            return videoUrl != null && videoUrl.length() > 0;
        }

        /** Whether the video has begun to render, so that the exposure counts as a video. */
        public boolean isVideoShown() {
            return videoShown;
        }

        public void setVideoShown(boolean videoShown) {
            this.videoShown = videoShown;
        }
    }
}
