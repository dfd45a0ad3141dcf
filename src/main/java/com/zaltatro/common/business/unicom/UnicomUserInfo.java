/*
 * One shared instance over the same UnicomSettings file as UnicomFreeInfo. Its keys carry a
 * "user_" prefix so they stay apart from UnicomFreeInfo's "phone" and "status". Every read
 * defaults to 0 or "". State, proxy state, phone and dates are written only together, through
 * save, which each UnicomHelper save path calls. The picture key and last refresh time are set on
 * their own.
 */
package com.zaltatro.common.business.unicom;

import android.content.SharedPreferences;

/**
 * The user's free-data package as last saved: its subscription and proxy states, phone, token,
 * dates, the header picture's key and the money saved (in fen), kept in the carrier settings.
 */
public class UnicomUserInfo {

    private static final UnicomUserInfo INSTANCE = new UnicomUserInfo();

    public static UnicomUserInfo getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return UnicomSettings.prefs();
    }

    public int getSubStatus() {
        return prefs().getInt("user_sub_status", 0);
    }

    /**
     * 1 only when UnicomHelper saved a state of 1 or 6, otherwise 0. For example, saveTrialInfo
     * stores state 6, giving proxy 1. saveResultWithNote stores state 4, giving proxy 0.
     */
    public int getProxyStatus() {
        return prefs().getInt("user_proxy_status", 0);
    }

    /**
     * UnicomHelper.hasCachedInfo counts a package as saved only when this is non-empty. After
     * saveResultString stores "", it reads as no package.
     */
    public String getPhoneNumber() {
        return prefs().getString("user_phone", "");
    }

    public String getToken() {
        return prefs().getString("user_token", "");
    }

    public long getStartTime() {
        return prefs().getLong("user_start_time", 0L);
    }

    /**
     * saveResultWithNote passes System.currentTimeMillis() here, so on that path this value is in
     * milliseconds.
     */
    public long getEndTime() {
        return prefs().getLong("user_end_time", 0L);
    }

    public String getPortraitKey() {
        return prefs().getString("user_portrait_key", "");
    }

    public void setPortraitKey(String key) {
        prefs().edit().putString("user_portrait_key", key).apply();
    }

    /**
     * UnicomSyncer.syncWithTime calls this before it reloads the saved state.
     */
    public void setLastRefreshTime(long time) {
        prefs().edit().putLong("user_last_refresh", time).apply();
    }

    public long getSaveMoneyTotal() {
        return prefs().getLong("user_save_money", 0L);
    }

    public long getSaveMoneyTotalAlt() {
        return prefs().getLong("user_save_money_alt", 0L);
    }

    public long getDeduct() {
        return prefs().getLong("user_deduct", 0L);
    }

    public long getDeductAlt() {
        return prefs().getLong("user_deduct_alt", 0L);
    }

    public long getDeductStart() {
        return prefs().getLong("user_deduct_start", 0L);
    }

    public long getDeductEnd() {
        return prefs().getLong("user_deduct_end", 0L);
    }

    public long getDeductStartAlt() {
        return prefs().getLong("user_deduct_start_alt", 0L);
    }

    public long getDeductEndAlt() {
        return prefs().getLong("user_deduct_end_alt", 0L);
    }

    /** Saves the package's state, phone and dates. */
    void save(int subStatus, int proxyStatus, String phone, long startTime, long endTime) {
        // A null phone is stored as "" so getPhoneNumber never returns null. All five keys go into
        // one editor, so they are applied together.
        prefs().edit().putInt("user_sub_status", subStatus).putInt("user_proxy_status", proxyStatus)
                .putString("user_phone", phone == null ? "" : phone)
                .putLong("user_start_time", startTime).putLong("user_end_time", endTime).apply();
    }
}
