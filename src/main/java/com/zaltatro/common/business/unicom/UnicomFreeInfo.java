/*
 * One shared instance, with no fields, whose accessors each read or write a key in the carrier
 * settings file from UnicomSettings.prefs(). UnicomUserInfo and UnicomHelper use the same file.
 * UnicomHelper.refreshProxy and saveStatus copy a SIM's "<imsi>_status" and "<imsi>_phone" entries
 * into this class's "status" and "phone" keys. saveStatus does this only when the reported IMSI
 * equals getCurrentImsi. getCurrentImsi is the only method that asks the phone rather than the
 * file. Each setter uses apply(), so a read right after it already sees the new value.
 */
package com.zaltatro.common.business.unicom;

import android.content.Context;
import android.content.SharedPreferences;
import android.telephony.TelephonyManager;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * The carrier free-data account of the SIM in the phone: its IMSI, phone number, token, status
 * and the free data used today and this month, kept in the carrier settings.
 */
public class UnicomFreeInfo {

    private static final UnicomFreeInfo INSTANCE = new UnicomFreeInfo();

    public static UnicomFreeInfo getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return UnicomSettings.prefs();
    }

    /** The IMSI of the SIM in the phone, "" when it can't be read. */
    public String getCurrentImsi() {
        // Without the phone-state permission, getSubscriberId throws SecurityException. That case
        // returns "" just like a missing SIM, so callers need only test for emptiness.
        try {
            TelephonyManager tm = (TelephonyManager) KGCommonApplication.getContext().getSystemService(Context.TELEPHONY_SERVICE);
            String imsi = tm == null ? null : tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (SecurityException e) {
            return "";
        }
    }

    /**
     * Holds the value last passed to setImsi. It differs from getCurrentImsi when the SIM now in
     * the phone is not the one saved.
     */
    public String getSavedImsi() {
        return prefs().getString("imsi", "");
    }

    public void setImsi(String imsi) {
        prefs().edit().putString("imsi", imsi).apply();
    }

    public String getToken() {
        return prefs().getString("token", "");
    }

    public void setToken(String token) {
        prefs().edit().putString("token", token).apply();
    }

    public String getPhoneNum() {
        return prefs().getString("phone", "");
    }

    public void setPhoneNum(String phone) {
        prefs().edit().putString("phone", phone).apply();
    }

    /**
     * 0 when never set. BusinessHelper treats any value above 0 as the plan being on, while
     * UnicomHelper treats only 1 as subscribed and 2 as pending. A status of 3 therefore counts as
     * "on" for BusinessHelper but not as subscribed.
     */
    public int getStatus() {
        return prefs().getInt("status", 0);
    }

    public void setStatus(int status) {
        prefs().edit().putInt("status", status).apply();
    }

    public long getDayUsage() {
        return prefs().getLong("day_usage", 0L);
    }

    public long getMonthUsage() {
        return prefs().getLong("month_usage", 0L);
    }

    /**
     * Both counts are written in one editor, so they change together.
     */
    public void setUsage(long day, long month) {
        prefs().edit().putLong("day_usage", day).putLong("month_usage", month).apply();
    }

    public long getMaxDelay() {
        return prefs().getLong("max_delay", 0L);
    }

    public void setMaxDelay(long maxDelay) {
        prefs().edit().putLong("max_delay", maxDelay).apply();
    }

    public long getCheckTime() {
        return prefs().getLong("check_time", 0L);
    }

    /**
     * Package-private. UnicomTaskManager.refresh sets it to the current time and then clears the
     * refresh flag.
     */
    void setCheckTime(long time) {
        prefs().edit().putLong("check_time", time).apply();
    }
}
