package com.zaltatro.framework.database;

import com.zaltatro.android.common.entity.KGSong;

/** Keeps a listed song's information (its music record) for the pages that read it back. */
public class SongInfoDao {

    public static void save(KGSong song) {
        if (song != null) {
            KGMusicDao.insertMusic(song.toKGMusic());
        }
    }
}
