package com.zaltatro.framework.setting.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.zaltatro.common.app.KGCommonApplication;

/**
 * The user's settings that the child task centre reads and sets: first start, the mobile-network
 * permissions, the baby's profile. Kept in the "setting" store, beside AppSettings, under the same
 * key where AppSettings holds the same value.
 */
public class SettingPrefs {
    private static final String STORE = "setting";
    private static final String IS_FIRST_START = "isFirstStart";
    private static final String ALLOW_MOBILE_PLAY = "allow_mobile_play";
    private static final String ALLOW_MOBILE_MV = "allow_mobile_mv";
    private static final String ALLOW_MOBILE_DOWNLOAD = "allow_mobile_download";
    private static final String ALLOW_MOBILE_VIDEO = "allow_mobile_video";
    private static final String SHOW_DESKTOP_LYRIC = "show_desktop_lyric";
    private static final String AUTO_CACHE = "auto_cache";
    private static final String VIDEO_TASK_ENABLED = "video_task_enabled";
    static final String BABY_SEX = "baby_sex";
    static final String BABY_AGE_GROUP = "baby_age_group";
    static final String BABY_BIRTHDAY = "baby_birthday";
    static final String LAST_BABY_INFO_SYNC_TIME = "last_baby_info_sync_time";
    private static final String DEFINE_MINE_CONFIG = "define_mine_config";

    private static volatile SettingPrefs instance;

    public static SettingPrefs getInstance() {
        if (instance == null) {
            synchronized (SettingPrefs.class) {
                if (instance == null) {
                    instance = new SettingPrefs();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return KGCommonApplication.getContext().getSharedPreferences(STORE, Context.MODE_PRIVATE);
    }

    /** True until the first start is marked done; AppSettings reads the same key. */
    public boolean isFirstStart() {
        return prefs().getBoolean(IS_FIRST_START, true);
    }

    public void setAllowMobilePlay(boolean allow) {
        prefs().edit().putBoolean(ALLOW_MOBILE_PLAY, allow).apply();
    }

    public void setAllowMobileMv(boolean allow) {
        prefs().edit().putBoolean(ALLOW_MOBILE_MV, allow).apply();
    }

    public void setAllowMobileDownload(boolean allow) {
        prefs().edit().putBoolean(ALLOW_MOBILE_DOWNLOAD, allow).apply();
    }

    public void setAllowMobileVideo(boolean allow) {
        prefs().edit().putBoolean(ALLOW_MOBILE_VIDEO, allow).apply();
    }

    public void setShowDesktopLyric(boolean show) {
        prefs().edit().putBoolean(SHOW_DESKTOP_LYRIC, show).apply();
    }

    public void setAutoCache(boolean autoCache) {
        prefs().edit().putBoolean(AUTO_CACHE, autoCache).apply();
    }

    /** The local side of the video task switch; the server's switch decides beside it. */
    public boolean isVideoTaskEnabled() {
        return prefs().getBoolean(VIDEO_TASK_ENABLED, true);
    }

    public int getBabySex() {
        return prefs().getInt(BABY_SEX, 0);
    }

    public void setBabySex(int sex) {
        prefs().edit().putInt(BABY_SEX, sex).apply();
    }

    public int getBabyAgeGroup() {
        return prefs().getInt(BABY_AGE_GROUP, 0);
    }

    public void setBabyAgeGroup(int ageGroup) {
        prefs().edit().putInt(BABY_AGE_GROUP, ageGroup).apply();
    }

    /** The baby's birthday as the server writes it, or "" when none is stored. */
    public String getBabyBirthday() {
        return prefs().getString(BABY_BIRTHDAY, "");
    }

    /** When the baby's profile was last synced with the server, 0 when never. */
    public long getLastBabyInfoSyncTime() {
        return prefs().getLong(LAST_BABY_INFO_SYNC_TIME, 0L);
    }

    /** The mine page's layout config as last stored, or null before the first one (the default applies). */
    public String getDefineMineConfig() {
        return prefs().getString(DEFINE_MINE_CONFIG, null);
    }

    public void setDefineMineConfig(String config) {
        prefs().edit().putString(DEFINE_MINE_CONFIG, config).apply();
    }
}
