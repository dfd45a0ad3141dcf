/*
 * Reads and writes the user's content preferences and account details in the shared settings file.
 * The three int preferences read as 0 until set. Every setter goes through putSetting, which
 * applies each write on its own: strings such as the token are stored as text, the user id is
 * stored as a long, and a null string removes its key instead of storing a value.
 */
package com.zaltatro.common.preferences;

public class PreferenceUtils extends SettingsFile {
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
        // A null avatar removes the key rather than storing "null", because putSetting treats null
        // as removal; the same holds for nickname, phone, session key and token.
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
        // The long is boxed as a Long, so putSetting stores it with putLong; it must be read back
        // with getLong, because SharedPreferences throws ClassCastException when a key is read as
        // another type.
        putSetting("userId", userId);
    }
}
