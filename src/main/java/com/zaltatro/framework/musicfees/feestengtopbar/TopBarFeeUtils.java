package com.zaltatro.framework.musicfees.feestengtopbar;

import com.zaltatro.framework.musicfees.MusicFeeUtils;

import java.util.List;

/** Reads a list's songs for its fee top bar. */
public class TopBarFeeUtils {

    /** The songs whose fee type the user's rights don't open; null when there are none. */
    public static TopBarFeeInfo parse(List<? extends com.zaltatro.android.common.entity.KGMusic> songs) {
        if (songs == null || songs.isEmpty()) {
            return null;
        }
        int feeCount = 0;
        for (com.zaltatro.android.common.entity.KGMusic song : songs) {
            if (song != null && !MusicFeeUtils.isPlayable(song.getFeeType())) {
                feeCount++;
            }
        }
        return feeCount == 0 ? null : new TopBarFeeInfo(feeCount, songs.size());
    }
}
