package com.zaltatro.common.preferences;

public class CommonPreferences {
    public static boolean checkFirstLaunch(boolean p0) { return false;
    }

    public static long getNewSongRefreshTime() { return 0;
    }

    public static void setCommentPage(int p0) {
    }

    public static void setLowPowerMode(int p0) {
    }

    public static void setNewSongRefreshTime(long p0) {
    }

    public static void setShowWhatsNew(boolean p0) {
    }

    public static void setSpecialPage(int p0) {
    }

    public static void setVideoPage(int p0) {
    }
}
