package com.zaltatro.framework.musicfees.vip;

/** The names of the VIP and music package types that a purchase names (type 1 the standard one, 2 the deluxe one). */
public class VipTypeNames {

    public static String getVipName(int vipType) {
        return vipType == 2 ? "豪华VIP" : "VIP";
    }

    public static String getMusicName(int vipType) {
        return vipType == 2 ? "豪华音乐包" : "音乐包";
    }
}
