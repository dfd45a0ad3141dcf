package com.zaltatro.common.business.chinanet.flow;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * The second carrier's free-data package of a user: its totals and what is left today and this
 * month, when they were recorded and checked, and the phone and SIM it belongs to.
 */
public class FlowInfo {

    private static final FlowInfo INSTANCE = new FlowInfo();
    private long userId;

    public static FlowInfo getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences("chinanet_flow_" + userId, Context.MODE_PRIVATE);
    }

    /** Reads the package of {@code uid}. */
    public void update(long uid) {
        this.userId = uid;
    }

    public long getDayTotal() {
        return prefs().getLong("day_total", 0L);
    }

    public long getMonthTotal() {
        return prefs().getLong("month_total", 0L);
    }

    public long getDayLeft() {
        return prefs().getLong("day_left", 0L);
    }

    public long getMonthLeft() {
        return prefs().getLong("month_left", 0L);
    }

    public long getDayRecordTime() {
        return prefs().getLong("day_record_time", 0L);
    }

    public long getMonthRecordTime() {
        return prefs().getLong("month_record_time", 0L);
    }

    public long getDayCheckTime() {
        return prefs().getLong("check_time", 0L);
    }

    public long getMonthCheckTime() {
        return prefs().getLong("check_time", 0L);
    }

    void setCheckTime(long time) {
        prefs().edit().putLong("check_time", time).apply();
    }

    public String getPhoneNum() {
        return prefs().getString("phone", "");
    }

    public String getSimNo() {
        return prefs().getString("simno", "");
    }

    public int getStatus() {
        return prefs().getInt("status", 0);
    }
}
