package com.zaltatro.framework.musicfees.check;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.framework.musicfees.MusicFeeUtils;

/** Whether a song may play: not barred by the privilege, and opened by the user's rights for its fee type. */
public class FeeChecker {
    public static boolean canPlay(int feeType, int privilege) {
        return !MusicFeeUtils.isForbidden(privilege) && MusicFeeUtils.isPlayable(feeType);
    }

    /** Whether the song's privilege bars it: it may not play or download. */
    public static boolean isForbidden(KGSong song) {
        return MusicFeeUtils.isForbidden(song.getPrivilege());
    }
}
