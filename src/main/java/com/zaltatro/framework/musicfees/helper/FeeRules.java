package com.zaltatro.framework.musicfees.helper;

import com.zaltatro.framework.musicfees.MusicFeeUtils;

/** Fee rules over a song's fee fields together. */
public class FeeRules {

    /**
     * True when the fee type or the privilege marks the song as barred (no copyright, or blocked
     * in teen mode). The status is no fee code and does not bar a song by itself.
     */
    public static boolean isForbidden(int feeType, int status, int privilege) {
        return MusicFeeUtils.isUnavailable(feeType) || MusicFeeUtils.isForbidden(privilege);
    }
}
