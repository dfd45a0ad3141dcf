package com.zaltatro.android.audiobook.entity;

/** The audiobook pages' ads as the ad service answers them. */
public class AudioBookAdEntity {

    public static class DataBean {

        /** One ad: its id and when it ends ("yyyy-MM-dd HH:mm:ss"). */
        public static class AdsBean {
            private int id;
            private String end_time;

            public int getId() {
                return id;
            }

            public String getEnd_time() {
                return end_time;
            }
        }
    }
}
