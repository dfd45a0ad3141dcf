package com.zaltatro.framework.musicfees.audio;

import com.zaltatro.framework.musicfees.MusicFeeUtils;

/** Which fee badge a song's pay type earns in a list row. */
public class MusicFeeInflater {

    /** Sold only within a bought (digital) album. */
    public static boolean isDigitalAlbum(int payType) {
        return payType == MusicFeeUtils.FEE_ALBUM_BUY;
    }

    /** Opened by a VIP membership. */
    public static boolean isVipSong(int payType) {
        return payType == MusicFeeUtils.FEE_VIP_OR_PACKAGE || payType == MusicFeeUtils.FEE_VIP
                || payType == MusicFeeUtils.FEE_PACKAGE_OR_VIP;
    }
}
