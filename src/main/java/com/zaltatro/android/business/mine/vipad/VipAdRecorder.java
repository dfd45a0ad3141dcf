package com.zaltatro.android.business.mine.vipad;

import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.environment.CommonEnv;

/**
 * Remembers, per user, what the mine page's VIP row no longer needs to show: an operations prompt
 * once clicked, the expiring prompt once clicked (the row then shows the default VIP texts), and
 * the expired prompt once clicked.
 */
public class VipAdRecorder {

    private static SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences("mine_vip_ad", 0);
    }

    private static String userKey(String key) {
        return CommonEnv.getUserId() + "_" + key;
    }

    public static boolean hasAdClicked(String adId) {
        return prefs().getBoolean(userKey("ad_" + adId), false);
    }

    public static void markAdClicked(String adId, long userId) {
        prefs().edit().putBoolean(userId + "_ad_" + adId, true).apply();
    }

    public static boolean isInDefaultVip() {
        return prefs().getBoolean(userKey("expiring_clicked"), false);
    }

    public static void markExpiringClicked() {
        prefs().edit().putBoolean(userKey("expiring_clicked"), true).apply();
    }

    public static boolean isEndDateHandled() {
        return prefs().getBoolean(userKey("expired_clicked"), false);
    }

    public static void markExpiredClicked() {
        prefs().edit().putBoolean(userKey("expired_clicked"), true).apply();
    }
}
