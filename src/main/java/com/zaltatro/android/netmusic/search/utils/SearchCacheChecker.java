package com.zaltatro.android.netmusic.search.utils;

import com.zaltatro.framework.database.PlaylistDbHelper;

/** Whether a song list that a search row holds has songs to show. */
public class SearchCacheChecker {

    public static boolean hasSongs(PlaylistDbHelper.PlaylistData data) {
        return data != null && data.getSongs() != null && !data.getSongs().isEmpty();
    }
}
