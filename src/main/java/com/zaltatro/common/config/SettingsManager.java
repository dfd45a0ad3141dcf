package com.zaltatro.common.config;

/** These settings live in the app's one settings file, beside the other settings classes'. */
public class SettingsManager {
    private static volatile SettingsManager sInstance;

    public static SettingsManager getInstance() {
        if (sInstance == null) {
            synchronized (SettingsManager.class) {
                if (sInstance == null) {
                    sInstance = new SettingsManager();
                }
            }
        }
        return sInstance;
    }

    /** The most playlists a user may keep; the server's value once it has sent one. */
    public int getMaxPlaylistCount() {
        return prefs().getInt("maxPlaylistCount", 200);
    }

    public int getPackageStatus() {
        return prefs().getInt("packageStatus", 0);
    }

    public int getRemainCount() {
        return prefs().getInt("remainCount", 0);
    }

    public Object getUserToken() {
        return prefs().getString("userToken", null);
    }

    public boolean isSkinBlurEnabled() {
        return prefs().getBoolean("skinBlurEnabled", false);
    }

    public void setProfileUpdateTime(long p0) {
        prefs().edit().putLong("profileUpdateTime", p0).apply();
    }

    public void setVipAdRecord(Object p0) {
        prefs().edit().putString("vipAdRecord", p0 == null ? null : String.valueOf(p0)).apply();
    }

    public void setVipUpdateTime(long p0) {
        prefs().edit().putLong("vipUpdateTime", p0).apply();
    }

    private static android.content.SharedPreferences prefs() {
        return com.zaltatro.common.app.KGCommonApplication.getContext().getSharedPreferences("kg_settings", 0);
    }
}
