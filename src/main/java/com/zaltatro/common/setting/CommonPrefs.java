package com.zaltatro.common.setting;

public class CommonPrefs {
    public int getAutoClearCacheDays() {
        return settingsPrefs().getInt("autoClearCacheDays", 0);
    }

    public static CommonPrefs getInstance() {
        return INSTANCE;
    }

    public long getLastAutoClearCacheTime() {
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

    // Settings store: the app's settings, one preferences file for all its settings classes.
    private static final CommonPrefs INSTANCE = new CommonPrefs();

    private static android.content.SharedPreferences settingsPrefs() {
        return com.zaltatro.common.app.KGCommonApplication.getContext().getSharedPreferences("kg_settings", 0);
    }

    private static void putSetting(String key, Object value) {
        android.content.SharedPreferences.Editor e = settingsPrefs().edit();
        if (value == null) {
            e.remove(key);
        } else if (value instanceof Boolean) {
            e.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            e.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            e.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            e.putFloat(key, (Float) value);
        } else {
            e.putString(key, String.valueOf(value));
        }
        e.apply();
    }
}
