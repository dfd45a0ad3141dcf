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
    public static int getSource(int defaultValue) {
        return settingsPrefs().getInt("source", defaultValue);
    }

    public static void setAvatar(String avatar) {
        putSetting("avatar", avatar);
    }

    public static void setCommentPreference(int commentPreference) {
        putSetting("commentPreference", commentPreference);
    }

    public static void setFxShowPreference(int fxShowPreference) {
        putSetting("fxShowPreference", fxShowPreference);
    }

    public static void setNewSongPreference(int newSongPreference) {
        putSetting("newSongPreference", newSongPreference);
    }

    public static void setNickname(String nickname) {
        putSetting("nickname", nickname);
    }

    public static void setPhone(String phone) {
        putSetting("phone", phone);
    }

    public static void setSessionKey(String sessionKey) {
        putSetting("sessionKey", sessionKey);
    }

    public static void setToken(String token) {
        putSetting("token", token);
    }

    public static void setUserId(long userId) {
        putSetting("userId", userId);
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
