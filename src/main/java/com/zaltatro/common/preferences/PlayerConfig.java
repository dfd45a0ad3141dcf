package com.zaltatro.common.preferences;

public class PlayerConfig {
    public boolean getBoolean(String p0, boolean p1) {
        return settingsPrefs().getBoolean(p0, p1);
    }

    public static PlayerConfig getInstance() {
        return INSTANCE;
    }

    public String getLoginPlatform() {
        return settingsPrefs().getString("loginPlatform", null);
    }

    public int getLyricColor() {
        return settingsPrefs().getInt("lyricColor", 0);
    }

    public int getLyricFrontColor() {
        return settingsPrefs().getInt("lyricFrontColor", 0);
    }

    public Object getLyricRowMargin(float p0) { return null;
    }

    public Object getLyricTextSize(float p0) { return null;
    }

    public int getPersonalFmMode() {
        return settingsPrefs().getInt("personalFmMode", 0);
    }

    public int getSavedQuality() {
        return settingsPrefs().getInt("savedQuality", 0);
    }

    public boolean isFirstEnterPcList(long p0) { return false;
    }

    public boolean isFmLyricShown() {
        return settingsPrefs().getBoolean("fmLyricShown", false);
    }

    public Object isRecommendSwitchOn() {
        return settingsPrefs().getString("recommendSwitchOn", null);
    }

    public boolean isSingerAvatarSelfLoad() {
        return settingsPrefs().getBoolean("singerAvatarSelfLoad", false);
    }

    public void putBoolean(String p0, boolean p1) {
        putSetting(p0, p1);
    }

    public void saveLastPcMid(long p0, String p1) {
    }

    public void saveLastPcName(long p0, String p1) {
    }

    public void setFirstEnterPcList(boolean p0, long p1) {
    }

    public void setFmLyricShown(boolean p0) {
        putSetting("fmLyricShown", p0);
    }

    public void setLastLoginType(String p0) {
        putSetting("lastLoginType", p0);
    }

    public void setLiveJumpAudioId(Object p0) {
        putSetting("liveJumpAudioId", p0);
    }

    public void setLiveJumpKugouId(Object p0) {
        putSetting("liveJumpKugouId", p0);
    }

    public void setLiveJumpLiveType(Object p0) {
        putSetting("liveJumpLiveType", p0);
    }

    public void setLiveJumpPending(boolean p0) {
        putSetting("liveJumpPending", p0);
    }

    public void setLiveJumpRoomId(Object p0) {
        putSetting("liveJumpRoomId", p0);
    }

    public void setLiveJumpRoomType(Object p0) {
        putSetting("liveJumpRoomType", p0);
    }

    public void setLiveJumpSourceType(Object p0) {
        putSetting("liveJumpSourceType", p0);
    }

    public void setLiveJumpUserId(Object p0) {
        putSetting("liveJumpUserId", p0);
    }

    public void setLoginPlatform(String p0) {
        putSetting("loginPlatform", p0);
    }

    public void setPcListCount(int p0) {
        putSetting("pcListCount", p0);
    }

    public void setSavedQuality(int p0) {
        putSetting("savedQuality", p0);
    }

    // Settings store: the app's settings, one preferences file for all its settings classes.
    private static final PlayerConfig INSTANCE = new PlayerConfig();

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
