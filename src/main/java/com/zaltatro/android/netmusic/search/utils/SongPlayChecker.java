package com.zaltatro.android.netmusic.search.utils;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/** Whether a search row's song is the one the player holds. */
public class SongPlayChecker {

    public static boolean isCurrentSong(KGSong song) {
        return song != null && PlaybackServiceUtil.comparePlaySongAndInputSong(song);
    }
}
