package com.zaltatro.framework.musicfees.utils;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.entity.FeeInfo;

/** A catalogue song's fee state, as its more menu asks for it. */
public class MusicFeeHelper {

    /** The song's fee info, which decides whether its download item shows. */
    public static FeeInfo getDownloadMenuState(KGSong song) {
        FeeInfo info = new FeeInfo();
        info.feeType = song.getFeeType();
        info.privilege = song.getPrivilege();
        info.feeFlags = song.getFeeFlags();
        info.status = song.getFeeStatus();
        info.hash = song.getHashValue();
        return info;
    }

    /** Whether the song can be had at all: free, or opened by buying it. */
    public static boolean isFeeAllowed(KGSong song) {
        FeeInfo info = getDownloadMenuState(song);
        return MusicFeeUtils.isFree(info) || MusicFeeUtils.canDownloadAfterBuy(info);
    }
}
