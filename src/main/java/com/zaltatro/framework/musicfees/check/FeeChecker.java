package com.zaltatro.framework.musicfees.check;

import com.zaltatro.framework.musicfees.MusicFeeUtils;

/** Whether a song may play: not barred by the privilege, and opened by the user's rights for its fee type. */
public class FeeChecker {
    public static boolean canPlay(int feeType, int privilege) {
        return !MusicFeeUtils.isForbidden(privilege) && MusicFeeUtils.isPlayable(feeType);
    }
}
