package com.zaltatro.android.app.player.shortvideo.entity;

import java.util.List;

/** The banner ads the server offers above the player page's short videos. */
public class ShortVideoBanner {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public boolean hasValidAds() {
        return data != null && data.getAds() != null && !data.getAds().isEmpty();
    }

    public static class DataBean {
        private List<AdsBean> ads;

        public List<AdsBean> getAds() {
            return ads;
        }

        /**
         * One banner: its id, picture and text, the videos it is shown with, its time window
         * (seconds), who sees it (tosvip: 0 non-VIP, 1 all, 2 VIP) and its exposure tracking url.
         */
        public static class AdsBean {
            private int id;
            private String image;
            private String content;
            private String expose_track;
            private List<String> target_video_id;
            private long start_time;
            private long end_time;
            private int tosvip;

            public int getId() {
                return id;
            }

            public String getImage() {
                return image;
            }

            public String getContent() {
                return content;
            }

            public String getExposeTrack() {
                return expose_track;
            }

            public List<String> getTargetVideoId() {
                return target_video_id;
            }

            public long getStart_time() {
                return start_time;
            }

            public long getEnd_time() {
                return end_time;
            }

            public int getTosvip() {
                return tosvip;
            }
        }
    }
}
