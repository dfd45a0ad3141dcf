/*
 * Reads the king card account from the "kingcard_settings" preferences file on every call and
 * caches nothing in fields. A key that was never written reads as "" or 0. Writes use apply(),
 * which updates memory at once and saves to disk in the background.
 */
package com.zaltatro.common.business.kingcard;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

/** The king card (a carrier's data card) account: phone, token, status and data used today and this month. */
public class KingCardData {

    private static final KingCardData INSTANCE = new KingCardData();

    public static KingCardData getInstance() {
        return INSTANCE;
    }

    /**
     * Package-private, so only classes in this package open the file directly.
     */
    static SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences("kingcard_settings", Context.MODE_PRIVATE);
    }

    public String getPhoneNum() {
        return prefs().getString("phone", "");
    }

    public String getToken() {
        return prefs().getString("token", "");
    }

    public int getStatus() {
        return prefs().getInt("status", 0);
    }

    public long getDayUsage() {
        return prefs().getLong("day_usage", 0L);
    }

    public long getMonthUsage() {
        return prefs().getLong("month_usage", 0L);
    }

    public void setMaxDelay(long maxDelay) {
        prefs().edit().putLong("max_delay", maxDelay).apply();
    }

    /**
     * Package-private. KingCardTaskManager.refresh calls it with the current wall-clock time in
     * milliseconds.
     */
    void setCheckTime(long time) {
        prefs().edit().putLong("check_time", time).apply();
    }

    /**
     * 0 means no refresh has been recorded yet.
     */
    public long getCheckTime() {
        return prefs().getLong("check_time", 0L);
    }
}
