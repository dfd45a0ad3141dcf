package com.zaltatro.android.mymusic.playlist;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.framework.database.PlaylistSongDao;

import java.util.ArrayList;
import java.util.List;

/** Stores songs in a playlist of this device; songs it holds already are skipped. */
public class PlaylistMusicSaver {

    public static int saveMusics(List<? extends KGMusic> musics, int playlistId) {
        return PlaylistSongDao.addSongs(playlistId, new ArrayList<KGMusic>(musics));
    }
}
