package com.zaltatro.framework.musicfees.core;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.framework.musicfees.entity.MusicFeeInfo;

/** A song's fee fields gathered for the fee checks: its fee type, fee status, privilege and fee flags. */
public class MusicFeeConverter {

    public static MusicFeeInfo toMusicFeeInfo(KGSong song) {
        MusicFeeInfo info = new MusicFeeInfo();
        if (song != null) {
            info.feeType = song.getFeeType();
            info.status = song.getFeeStatus();
            info.privilege = song.getPrivilege();
            info.feeFlags = song.getFeeFlags();
        }
        return info;
    }

    public static MusicFeeInfo toFeeEntity(KGSong song) {
        return toMusicFeeInfo(song);
    }
}
