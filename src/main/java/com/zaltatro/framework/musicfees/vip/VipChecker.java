package com.zaltatro.framework.musicfees.vip;

/** Encrypted songs play only for a vip account (a vip type above 0). */
public class VipChecker {

    public static boolean canPlayEncrypted(Object vipType) {
        if (vipType instanceof Number) {
            return ((Number) vipType).intValue() > 0;
        }
        try {
            return vipType != null && Integer.parseInt(vipType.toString()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
