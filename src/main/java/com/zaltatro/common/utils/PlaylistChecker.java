package com.zaltatro.common.utils;

import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.framework.database.PlaylistSongDao;

public class PlaylistChecker {
    /** A list is empty when neither its count (a cloud list's) nor the songs stored in it give a song. */
    public static boolean isEmpty(Playlist playlist) {
        return playlist.getSongCount() <= 0 && PlaylistSongDao.getSongs(playlist.getId(), "").isEmpty();
    }
}
