/*
 * A shared settings object over the SettingsFile store. Each getter reads one fixed key through
 * settingsPrefs() with a fixed default, and each setter writes one key through putSetting. A
 * getter and a setter agree only while their key strings match, as "lastAutoClearCacheTime" does
 * for reading and writing the last clearing time.
 */
package com.zaltatro.common.setting;

public class CommonPrefs extends com.zaltatro.common.preferences.SettingsFile {
    public int getAutoClearCacheDays() {
        // This reads 0 until a day count is stored under "autoClearCacheDays".
        return settingsPrefs().getInt("autoClearCacheDays", 0);
    }

    public static CommonPrefs getInstance() {
        return INSTANCE;
    }

    public long getLastAutoClearCacheTime() {
        // This reads 0 until setLastAutoClearCacheTime has stored a time.
        return settingsPrefs().getLong("lastAutoClearCacheTime", 0L);
    }

    public boolean isPlaylistStateReset() {
        return settingsPrefs().getBoolean("playlistStateReset", false);
    }

    public void putString(String key, String value) {
        putSetting(key, value);
    }

    public void setLastAutoClearCacheTime(long lastAutoClearCacheTime) {
        putSetting("lastAutoClearCacheTime", lastAutoClearCacheTime);
    }

    public void setPersonalInfoTime(long personalInfoTime) {
        putSetting("personalInfoTime", personalInfoTime);
    }

    public void setPersonalInfoUserId(long personalInfoUserId) {
        putSetting("personalInfoUserId", personalInfoUserId);
    }

    public void setPlaylistStateReset(boolean playlistStateReset) {
        putSetting("playlistStateReset", playlistStateReset);
    }

    public void setProfileTime(long profileTime) {
        putSetting("profileTime", profileTime);
    }

    public void setProfileUserId(long profileUserId) {
        putSetting("profileUserId", profileUserId);
    }

    /**
     * The object is built when the class is initialized, and getInstance gives every caller this
     * same object.
     */
    private static final CommonPrefs INSTANCE = new CommonPrefs();
}
