package com.zaltatro.framework.musicfees.feestrengthen;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.framework.musicfees.MusicFeeUtils;

import java.util.List;

/** Reads a list's songs for its fee bar. */
public class FeeStrengthenUtils {

    /** The songs (KGMusic or KGSong) whose fee type the user's rights don't open; null when there are none. */
    public static FeeStrengthenInfo parse(List<?> songs) {
        if (songs == null || songs.isEmpty()) {
            return null;
        }
        int feeCount = 0;
        for (Object song : songs) {
            int feeType = song instanceof KGMusic ? ((KGMusic) song).getFeeType()
                    : song instanceof KGSong ? ((KGSong) song).getFeeType() : 0;
            if (!MusicFeeUtils.isPlayable(feeType)) {
                feeCount++;
            }
        }
        return feeCount == 0 ? null : new FeeStrengthenInfo(feeCount, songs.size());
    }
}
