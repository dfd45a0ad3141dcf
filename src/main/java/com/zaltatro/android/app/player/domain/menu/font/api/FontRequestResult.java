package com.zaltatro.android.app.player.domain.menu.font.api;

/** The lyric fonts the server offers. */
public class FontRequestResult {
    public static class DataBean {
        /** One font: its name, preview image, business id and file size in bytes. */
        public static class FontsBean {
            private String name;
            private String img;
            private int bid;
            private long size;

            public String getName() {
                return name;
            }

            public String getImg() {
                return img;
            }

            public int getBid() {
                return bid;
            }

            public long getSize() {
                return size;
            }
        }
    }
}
