package com.zaltatro.android.app.player.rightpage.entity;

import java.util.List;

/** Karaoke recordings of the song in play that the right page recommends. */
public class RelatedKtvEntity {
    public int status;
    public DataBean data;

    public static class DataBean {
        public List<RecommendOpusListBean> recommend_opus_list;

        /** A recording: its singer, and its score and grade ("SSS" to "C"). */
        public static class RecommendOpusListBean {
            public PlayerBase playerBase;
            public int score;
            public String scoreLevel;

            /** The singer who recorded it: avatar and name. */
            public static class PlayerBase {
                public String headImg;
                public String nickname;
            }
        }
    }
}
