package com.zaltatro.framework.musicfees.utils;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.framework.musicfees.MusicFeeUtils;

import org.json.JSONObject;

/**
 * Reads a song's fee fields from the servers' song JSON, and tells the song rows which fee badge a
 * song or list shows: a privilege of 7, 1 or 9 is a VIP song, 6 a song with no copyright here; a
 * list's special tag 1 marks a VIP list, 2 and above a special (paid or exclusive) one.
 */
public class MusicFeeInflater {

    public static final int TAG_VIP = 1;
    public static final int TAG_SPECIAL = 2;

    /** The download coupon batch that a purchase page applies; "" while none is given. */
    private static volatile String downloadCouponBatch = "";

    public static String getDownloadCouponBatch() {
        return downloadCouponBatch;
    }

    public static void setDownloadCouponBatch(String batch) {
        downloadCouponBatch = batch == null ? "" : batch;
    }

    /** Copies privilege, pay type and pay-block template of the JSON song, where it gives them. */
    public static void inflate(JSONObject json, KGSong song) {
        if (json == null || song == null) {
            return;
        }
        if (json.has("privilege")) {
            song.setPrivilege(json.optInt("privilege"));
        }
        if (json.has("pay_type")) {
            song.setPayType(json.optInt("pay_type"));
        }
        if (json.has("pay_block_tpl")) {
            song.setPayBlockType(json.optInt("pay_block_tpl"));
        }
    }

    /** The same for a song of a web page's list. */
    public static void inflate(JSONObject json, com.zaltatro.android.common.entity.KGMusic song) {
        if (json == null || song == null) {
            return;
        }
        if (json.has("privilege")) {
            song.setPrivilege(json.optInt("privilege"));
        }
        if (json.has("pay_type")) {
            song.setPayType(json.optInt("pay_type"));
        }
        if (json.has("pay_block_tpl")) {
            song.setPayBlockType(json.optInt("pay_block_tpl"));
        }
    }

    public static boolean isVip(int privilege) {
        return privilege == MusicFeeUtils.FEE_VIP || privilege == MusicFeeUtils.FEE_VIP_OR_PACKAGE
                || privilege == MusicFeeUtils.FEE_PACKAGE_OR_VIP;
    }

    public static boolean isLocked(int privilege) {
        return privilege == MusicFeeUtils.FEE_FORBIDDEN;
    }

    public static boolean isVipTag(int specialTag) {
        return specialTag == TAG_VIP;
    }

    public static boolean isSpecialTag(int specialTag) {
        return specialTag >= TAG_SPECIAL;
    }

    /** A song that VIP membership opens shows the VIP badge. */
    public static boolean hasVipBadge(int privilege) {
        return isVip(privilege);
    }

    /** A song sold with its album shows the album badge. */
    public static boolean hasAlbumBadge(int privilege) {
        return privilege == MusicFeeUtils.FEE_ALBUM_BUY;
    }

    /** A song whose pay type is not free was paid for (or must be): its row shows the fee icon. */
    public static boolean isPaid(int payType) {
        return payType != MusicFeeUtils.FEE_FREE;
    }
}
