package com.zaltatro.android.mymusic.playlist;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.SongWrapper;
import com.zaltatro.android.common.utils.PlaylistSourceUtils;

import java.util.List;

/** The list values of the songs read from a playlist's table. */
public class PlaylistSongHelper {

    /** Each song is marked as one of the list with that id. */
    public static void refreshListId(List<SongWrapper> songs, int listId) {
        for (SongWrapper song : songs) {
            KGMusic music = song == null ? null : song.getKGMusic();
            if (music != null) {
                music.setPlaylistId(listId);
            }
        }
    }

    public static int getSourceId(int listType, String listName) {
        return PlaylistSourceUtils.getSourceId(listType, 0, listName);
    }
}
