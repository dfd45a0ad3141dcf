package com.zaltatro.framework.musicfees.utils;

import com.zaltatro.android.common.entity.KGMusic;
import com.zaltatro.framework.musicfees.MusicFeeUtils;
import com.zaltatro.framework.musicfees.entity.FeeInfo;

/** A list song's fee state, as its more menu asks for it. */
public class FeeInfoUtils {

    /** The song's fee info, which decides whether its download item shows. */
    public static FeeInfo isDownloadable(KGMusic song) {
        FeeInfo info = new FeeInfo();
        info.feeType = song.getFeeType();
        info.privilege = song.getPrivilege();
        info.feeFlags = song.getFeeFlags();
        info.hash = song.getHashValue();
        return info;
    }

    /** Whether the song is a fee song, which its menu marks. */
    public static boolean getFeeTag(KGMusic song) {
        return song != null && MusicFeeUtils.isFeeSong(song.getFeeType());
    }
}
