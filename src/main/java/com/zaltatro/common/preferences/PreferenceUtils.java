package com.zaltatro.common.preferences;

public class PreferenceUtils {
    public static Object getCommentPreference() { return null;
    }

    public static Object getFxShowPreference() { return null;
    }

    public static Object getNewSongPreference() { return null;
    }

    public static Object getSource(int p0) { return null;
    }

    public static void setAvatar(String p0) {
    }

    public static void setCommentPreference(int p0) {
    }

    public static void setFxShowPreference(int p0) {
    }

    public static void setNewSongPreference(int p0) {
    }

    public static void setNickname(String p0) {
    }

    public static void setPhone(String p0) {
    }

    public static void setSessionKey(String p0) {
    }

    public static void setToken(String p0) {
    }

    public static void setUserId(long p0) {
    }
}
