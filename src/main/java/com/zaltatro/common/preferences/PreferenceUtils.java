package com.zaltatro.common.preferences;

public class PreferenceUtils {
    public static int getCommentPreference() {
        return settingsPrefs().getInt("commentPreference", 0);
    }

    public static int getFxShowPreference() {
        return settingsPrefs().getInt("fxShowPreference", 0);
    }

    public static int getNewSongPreference() {
        return settingsPrefs().getInt("newSongPreference", 0);
    }

    /** The source the listen tab's requests name (the channel the app was installed from), else the default. */
    public static int getSource(int p0) {
        return settingsPrefs().getInt("source", p0);
    }

    public static void setAvatar(String p0) {
        putSetting("avatar", p0);
    }

    public static void setCommentPreference(int p0) {
        putSetting("commentPreference", p0);
    }

    public static void setFxShowPreference(int p0) {
        putSetting("fxShowPreference", p0);
    }

    public static void setNewSongPreference(int p0) {
        putSetting("newSongPreference", p0);
    }

    public static void setNickname(String p0) {
        putSetting("nickname", p0);
    }

    public static void setPhone(String p0) {
        putSetting("phone", p0);
    }

    public static void setSessionKey(String p0) {
        putSetting("sessionKey", p0);
    }

    public static void setToken(String p0) {
        putSetting("token", p0);
    }

    public static void setUserId(long p0) {
        putSetting("userId", p0);
    }

    // Settings store: the app's settings, one preferences file for all its settings classes.
    private static final PreferenceUtils INSTANCE = new PreferenceUtils();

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
