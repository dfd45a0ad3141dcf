package com.zaltatro.framework.database;

import com.zaltatro.android.common.entity.KGSong;

import java.util.ArrayList;
import java.util.List;

/** The song lists that a search row holds. */
public class PlaylistDbHelper {

    /** A song list's songs. */
    public static class PlaylistData {
        private final List<KGSong> songs = new ArrayList<>();

        public List<KGSong> getSongs() {
            return songs;
        }
    }
}
