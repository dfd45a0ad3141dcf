package com.zaltatro.framework.musicfees.fee;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.entity.FeeInfo;

/** A song's fee fields gathered in one FeeInfo, and whether the song must be paid for. */
public class FeeInfoHelper {

    public static FeeInfo getFeeInfo(KGSong song) {
        FeeInfo info = new FeeInfo();
        if (song != null) {
            info.feeType = song.getFeeType();
            info.status = song.getStatusCode();
            info.privilege = song.getPrivilege();
        }
        return info;
    }

    /** The same for a song about to play. */
    public static FeeInfo getFeeInfo(com.zaltatro.android.common.entity.KGMusic music) {
        FeeInfo info = new FeeInfo();
        if (music != null) {
            info.feeType = music.getFeeType();
            info.privilege = music.getPrivilege();
        }
        return info;
    }

    /** Not free: a purchase or VIP opens it. */
    public static boolean isPaidSong(KGSong song) {
        return song != null && !MusicFeeUtils.isFree(getFeeInfo(song));
    }
}
