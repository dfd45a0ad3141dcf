package com.zaltatro.android.app.minigame.api;

/**
 * The mini-games' rank activity as the server answers it: errcode 0 with the activity (its game,
 * the line that advertises it and the time left, in ms) in data.
 */
public class RankActivityInfoEntity {

    private int errcode;
    private DataBean data;

    public int getErrcode() {
        return errcode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int game_id;
        private String rank_activity_ad_text;
        private long lefttime;

        public int getGame_id() {
            return game_id;
        }

        public String getRank_activity_ad_text() {
            return rank_activity_ad_text;
        }

        public long getLefttime() {
            return lefttime;
        }
    }
}
