package com.zaltatro.android.app.tabting.recommend.data;

/** The listen tab's recommended playlists. */
public class RecSpecialData {

    /** A recommended playlist, as its page opens with it. */
    public static class Special {
        public int specialId;
        public String specialName;
        public String imgUrl;
        public long playCount;
    }
}
