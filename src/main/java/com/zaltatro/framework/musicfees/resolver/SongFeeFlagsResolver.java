package com.zaltatro.framework.musicfees.resolver;

import com.zaltatro.android.common.entity.KGSong;

/** A song's fee flags, as the fee checks read them. */
public class SongFeeFlagsResolver {

    public static int resolve(KGSong song) {
        return song == null ? 0 : song.getChargeFlag();
    }
}
