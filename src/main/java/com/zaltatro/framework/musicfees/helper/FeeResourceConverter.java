package com.zaltatro.framework.musicfees.helper;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.fees.query.entity.FeeResourceInfo;

/** A song's rights as the fee checks read them. */
public class FeeResourceConverter {

    public static FeeResourceInfo fromSong(KGSong song) {
        return song == null ? null : song.getFeeInfo();
    }
}
