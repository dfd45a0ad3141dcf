package com.zaltatro.common.preferences;

public class CommonPreferences {
    public static boolean checkFirstLaunch(boolean update) { return false;
    }

    public static long getNewSongRefreshTime() {
        return settingsPrefs().getLong("newSongRefreshTime", 0L);
    }

    public static void setCommentPage(int commentPage) {
        putSetting("commentPage", commentPage);
    }

    public static void setLowPowerMode(int lowPowerMode) {
        putSetting("lowPowerMode", lowPowerMode);
    }

    public static void setNewSongRefreshTime(long newSongRefreshTime) {
        putSetting("newSongRefreshTime", newSongRefreshTime);
    }

    public static void setShowWhatsNew(boolean showWhatsNew) {
        putSetting("showWhatsNew", showWhatsNew);
    }

    public static void setSpecialPage(int specialPage) {
        putSetting("specialPage", specialPage);
    }

    public static void setVideoPage(int videoPage) {
        putSetting("videoPage", videoPage);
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
