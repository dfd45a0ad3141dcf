package com.zaltatro.framework.database;

import com.zaltatro.android.common.entity.SongWrapper;

/** The list entries (see PlaylistSongDao) under the names some pages use. */
public class PlaylistMusicDao extends PlaylistSongDao {
    public static SongWrapper querySongWrapper(long playlistId, long mixId, String hash) {
        return getSong(playlistId, mixId, hash);
    }

    /** How many entries of the list hold the track of that audio id and hash. */
    public static int countMusic(long playlistId, long audioId, String hash) {
        return countSongs(playlistId, hash, audioId);
    }
}
