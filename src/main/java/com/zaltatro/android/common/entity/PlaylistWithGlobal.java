package com.zaltatro.android.common.entity;

/** A playlist published in several issues, each under its own global collection id. */
public class PlaylistWithGlobal {

    /** One issue of the playlist: its number and its global collection id (the server's names). */
    public static class MultiGlobal {
        public int sort;
        public String global_collection_id;
    }
}
