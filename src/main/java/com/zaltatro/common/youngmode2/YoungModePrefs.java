package com.zaltatro.common.youngmode2;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Young mode's stored state, in the "young_mode" preferences: the day's play time and its date,
 * until when a parent lifted the time limit or the night limit (and on which day), and the young
 * mode account's id, score and login time.
 */
public class YoungModePrefs {

    private static final String FILE = "young_mode";
    private static final YoungModePrefs INSTANCE = new YoungModePrefs();

    public static YoungModePrefs getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = KGCommonApplication.getContext();
        return context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    public long getPlayTime() {
        return prefs().getLong("play_time", 0);
    }

    public void savePlayTime(long playTime) {
        prefs().edit().putLong("play_time", playTime).apply();
    }

    public void resetUsageTime() {
        savePlayTime(0);
    }

    /** The day the stored play time counts for; "" before the first. */
    public String getToday() {
        return prefs().getString("today", "");
    }

    public void saveTodayDate(String date) {
        prefs().edit().putString("today", date).apply();
    }

    /** Until when the time limit is lifted; 0 when it is not. Lifting it records today's date. */
    public long getDurationLimitTime() {
        return prefs().getLong("duration_limit_time", 0);
    }

    public void setDurationLimitTime(long endTime) {
        prefs().edit().putLong("duration_limit_time", endTime).putString("last_reset_date", today()).apply();
    }

    public void clearDurationLimit() {
        prefs().edit().remove("duration_limit_time").apply();
    }

    public String getLastResetDate() {
        return prefs().getString("last_reset_date", "");
    }

    /** Until when the night limit is lifted; 0 when it is not. Lifting it records today's date. */
    public long getNightModeTime() {
        return prefs().getLong("night_mode_time", 0);
    }

    public void setNightModeTime(long endTime) {
        prefs().edit().putLong("night_mode_time", endTime).putString("last_night_date", today()).apply();
    }

    public void clearNightMode() {
        prefs().edit().remove("night_mode_time").apply();
    }

    public String getLastNightDate() {
        return prefs().getString("last_night_date", "");
    }

    public String getAccountId() {
        return prefs().getString("account_id", "");
    }

    public void saveAccountId(String accountId) {
        prefs().edit().putString("account_id", accountId).apply();
    }

    public void saveScore(float score) {
        prefs().edit().putFloat("score", score).apply();
    }

    public void saveLoginTime(long time) {
        prefs().edit().putLong("login_time", time).apply();
    }

    /** Drops the day's play time and the lifted limits. */
    public void resetPrefs() {
        prefs().edit().remove("play_time").remove("duration_limit_time").remove("night_mode_time").apply();
    }

    /** Drops everything, the account included. */
    public void clear() {
        prefs().edit().clear().apply();
    }
}
