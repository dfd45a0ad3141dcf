package com.zaltatro.framework.musicfees.helper;

import com.zaltatro.framework.musicfees.MusicFeeUtils;

/** Which fee marks a song's row shows, by its fee type (MusicFeeUtils' codes). */
public class MusicFeeInflater {

    /** The fee tag shows for a song that can be paid for (neither free nor barred). */
    public static boolean isFeeTagged(int feeType) {
        return MusicFeeUtils.isChargeable(feeType);
    }

    /** The VIP tag: the song asks for a VIP (alone or beside a music package). */
    public static boolean needVipTag(int feeType) {
        return MusicFeeUtils.isVipAudio(feeType);
    }

    public static boolean isVip(int feeType) {
        return needVipTag(feeType);
    }

    /** The special (paid) tag: a song bought on its own or with its album, not through VIP. */
    public static boolean needSpecialTag(int feeType) {
        return MusicFeeUtils.isChargeable(feeType) && !needVipTag(feeType);
    }

    /** A limited-free song: no fee type of MusicFeeUtils' codes marks one (KGSong keeps it in limitFreeType). */
    public static boolean isLimitedFree(int feeType) {
        return false;
    }
}
