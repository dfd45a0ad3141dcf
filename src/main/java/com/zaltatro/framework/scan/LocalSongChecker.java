package com.zaltatro.framework.scan;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.framework.database.LocalMusicDao;

import java.util.Collections;

/** Whether an online song is on this device, in SongSourceChecker's values: 1 a downloaded file, 0 the net. */
public class LocalSongChecker {

    /** from: the page asking (1000 the search results); each page gets the same answer. */
    public static int getLocalState(KGSong song, int from) {
        if (song != null && !LocalMusicDao.getSameMusicListInSongs(Collections.singletonList(song)).isEmpty()) {
            return SongSourceChecker.SOURCE_LOCAL;
        }
        return SongSourceChecker.SOURCE_ONLINE;
    }
}
