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

    /** The fee badge on the right of a song row: its privilege info says badge 2. */
    public static boolean hasRightBadge(String privilegeInfo) {
        return badge(privilegeInfo) == 2;
    }

    /** The fee badge on the left of a song row: its privilege info says badge 1. */
    public static boolean hasLeftBadge(String privilegeInfo) {
        return badge(privilegeInfo) == 1;
    }

    private static int badge(String privilegeInfo) {
        if (privilegeInfo == null || privilegeInfo.isEmpty()) {
            return 0;
        }
        try {
            return new org.json.JSONObject(privilegeInfo).optInt("badge");
        } catch (org.json.JSONException e) {
            return 0;
        }
    }

    /** The special (paid) tag: a song bought on its own or with its album, not through VIP. */
    public static boolean needSpecialTag(int feeType) {
        return MusicFeeUtils.isChargeable(feeType) && !needVipTag(feeType);
    }

    /** A limited-free song: no fee type of MusicFeeUtils' codes marks one (KGSong keeps it in limitFreeType). */
    public static boolean isLimitedFree(int feeType) {
        return false;
    }

    /** The special tag beside a playlist or circle item shows for a tag above 0. */
    public static boolean isTagVisible(int specialTag) {
        return specialTag > 0;
    }

    /** A song for VIPs: its fee info's charge code asks for a VIP. */
    public static boolean isVipSong(com.zaltatro.common.fees.query.entity.FeeResourceInfo info) {
        return info != null && needVipTag(info.getCharge());
    }

    /** A song paid for alone: chargeable, and not a VIP song. */
    public static boolean isPaySong(com.zaltatro.common.fees.query.entity.FeeResourceInfo info) {
        return info != null && isFeeTagged(info.getCharge()) && !isVipSong(info);
    }
}
