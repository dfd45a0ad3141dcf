package com.zaltatro.framework.musicfees.entity;

import com.zaltatro.android.common.entity.KGSong;

/** A song's fee as MusicFeeUtils and FeeFlags read it: its fee type. */
public class FeeEntityConverter {

    public static int fromSong(KGSong song) {
        return song == null ? 0 : song.getFeeType();
    }
}
