package com.zaltatro.framework.musicfees.core;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.framework.musicfees.MusicFeeUtils;

/** Whether a song is a fee song by its fee type. */
public class FeesSongChecker {

    public static boolean isFeeSong(KGSong song) {
        return song != null && MusicFeeUtils.isFeeSong(song.getFeeType());
    }
}
