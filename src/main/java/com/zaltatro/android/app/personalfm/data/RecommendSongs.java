/*
 * Names the recommend-song table and its columns, which RecommendSongDao uses both in its CREATE
 * TABLE and in its query. Also defines SongRecord, the immutable value that each row is read into.
 */
package com.zaltatro.android.app.personalfm.data;

/**
 * The recommend-song table of personal FM: one row a song, with the events rated on it as parallel
 * comma-separated lists (degree in thousandths, dateline in ms, state).
 */
public class RecommendSongs {
    public static final String TABLE = "recommend_songs";
    public static final String HASH = "hash";
    public static final String MIX_ID = "mix_id";
    public static final String DEGREES = "degrees";
    public static final String DATELINES = "datelines";
    public static final String STATES = "states";
    public static final String FRIEND_RECOMMEND_ID = "friend_recommend_id";
    /**
     * Time of the song's latest event. RecommendSongDao filters and orders by it in SQL, but
     * SongRecord does not keep it.
     */
    public static final String LAST_DATELINE = "last_dateline";

    /** One row of the table. */
    public static class SongRecord {
        private final String hash;
        /**
         * This is 0, from the column's default, when no mix id was stored.
         */
        private final long mixId;
        private final String degrees;
        private final String datelines;
        private final String states;
        private final long friendRecommendId;

        /**
         * Null list columns are stored as empty strings, so getDegrees, getDatelines and getStates
         * never return null. A null hash is kept as null.
         */
        public SongRecord(String hash, long mixId, String degrees, String datelines, String states, long friendRecommendId) {
            this.hash = hash;
            this.mixId = mixId;
            this.degrees = degrees == null ? "" : degrees;
            this.datelines = datelines == null ? "" : datelines;
            this.states = states == null ? "" : states;
            this.friendRecommendId = friendRecommendId;
        }

        public String getHash() {
            return hash;
        }

        public long getMixId() {
            return mixId;
        }

        public String getDegrees() {
            return degrees;
        }

        public String getDatelines() {
            return datelines;
        }

        public String getStates() {
            return states;
        }

        public long getFriendRecommendId() {
            return friendRecommendId;
        }
    }
}
