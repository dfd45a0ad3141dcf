package com.zaltatro.framework.database;

import com.zaltatro.android.common.entity.SongWrapper;

import java.util.List;

/** The list entries (see PlaylistSongDao) under the names some pages use. */
public class PlaylistMusicDao extends PlaylistSongDao {
    public static SongWrapper querySongWrapper(long playlistId, long mixId, String hash) {
        return getSong(playlistId, mixId, hash);
    }

    /** How many entries of the list hold the song of that mix id and hash. */
    public static int countSongs(long playlistId, long mixId, String hash) {
        return countSong(playlistId, mixId, hash);
    }

    /** How many entries of the list hold the track of that audio id and hash. */
    public static int countMusic(long playlistId, long audioId, String hash) {
        return countSongs(playlistId, hash, audioId);
    }

    /** The list's entries, each with the source path; the flags change nothing that the table holds. */
    public static List<SongWrapper> queryPlaylistMusics(long playlistId, boolean withFees, String sourcePath) {
        return getSongs(playlistId, sourcePath);
    }

    public static List<SongWrapper> queryPlaylistMusics(long playlistId, boolean withFees, String sourcePath, boolean syncToDevice) {
        return getSongs(playlistId, sourcePath);
    }
}
