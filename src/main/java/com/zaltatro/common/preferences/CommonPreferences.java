/*
 * Keeps page numbers, the low-power mode, the what's-new flag and the song refresh time in the
 * shared settings file through putSetting, each stored as its own type; checkFirstLaunch returns
 * false for any argument.
 */
package com.zaltatro.common.preferences;

public class CommonPreferences extends SettingsFile {
    public static boolean checkFirstLaunch(boolean update) { return false;
    }

    /**
     * Reads back the long that setNewSongRefreshTime stored, or 0 until one is stored.
     */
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
}
