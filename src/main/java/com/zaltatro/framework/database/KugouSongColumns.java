package com.zaltatro.framework.database;

/** Column names of the songs table (kugou_songs) that queries written elsewhere name. */
public class KugouSongColumns {
    public static String getHashColumn() {
        return "hashValue";
    }
}
