package com.zaltatro.common.preferences;

public class CommonPreferences {
    public static boolean checkFirstLaunch(boolean p0) { return false;
    }

    public static long getNewSongRefreshTime() {
        return settingsPrefs().getLong("newSongRefreshTime", 0L);
    }

    public static void setCommentPage(int p0) {
        putSetting("commentPage", p0);
    }

    public static void setLowPowerMode(int p0) {
        putSetting("lowPowerMode", p0);
    }

    public static void setNewSongRefreshTime(long p0) {
        putSetting("newSongRefreshTime", p0);
    }

    public static void setShowWhatsNew(boolean p0) {
        putSetting("showWhatsNew", p0);
    }

    public static void setSpecialPage(int p0) {
        putSetting("specialPage", p0);
    }

    public static void setVideoPage(int p0) {
        putSetting("videoPage", p0);
    }

    // Settings store: the app's settings, one preferences file for all its settings classes.
    private static final CommonPreferences INSTANCE = new CommonPreferences();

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
