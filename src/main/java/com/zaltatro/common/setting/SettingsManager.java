package com.zaltatro.common.setting;

public class SettingsManager {
    public static Object a() { return null;
    }

    public int getAlarmFinishMode() {
        return settingsPrefs().getInt("alarmFinishMode", 0);
    }

    public String getAvatarFilePath(String p0) {
        // The file an avatar picture is cached in, named by the digest of its address.
        return p0 == null ? null : new java.io.File(com.zaltatro.common.app.KGCommonApplication.getContext().getCacheDir(), "avatar/" + com.zaltatro.common.utils.Md5Utils.md5(p0)).getPath();
    }

    public String getAvatarPath() {
        return settingsPrefs().getString("avatarPath", null);
    }

    public String getAvatarUrl() {
        return settingsPrefs().getString("avatarUrl", null);
    }

    public Object getBottomAdCloseDate() {
        return settingsPrefs().getString("bottomAdCloseDate", null);
    }

    public String getCachedAvatarPath(String p0) {
        return getAvatarFilePath(p0);
    }

    public long getCustomAlarmDuration() {
        return settingsPrefs().getLong("customAlarmDuration", 0L);
    }

    public String getDfid() {
        return settingsPrefs().getString("dfid", null);
    }

    public String getFeedbackTips() {
        return settingsPrefs().getString("feedbackTips", null);
    }

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public int getInt(String p0, int p1) {
        return settingsPrefs().getInt(p0, p1);
    }

    public int getMusicPackageType() {
        return settingsPrefs().getInt("musicPackageType", 0);
    }

    public int getMvSortType() {
        return settingsPrefs().getInt("mvSortType", 0);
    }

    public String getSelfName() {
        return settingsPrefs().getString("selfName", null);
    }

    public String getString(String p0, String p1) {
        return settingsPrefs().getString(p0, p1 == null ? null : String.valueOf(p1));
    }

    public String getStudentAuthUrl() {
        return settingsPrefs().getString("studentAuthUrl", null);
    }

    public Object getToken() {
        return settingsPrefs().getString("token", null);
    }

    public String getUserId() {
        return settingsPrefs().getString("userId", null);
    }

    public String getUuid() {
        return settingsPrefs().getString("uuid", null);
    }

    public String getVipType() {
        return settingsPrefs().getString("vipType", null);
    }

    public int getWechatAttentionState(long p0) {
        return settingsPrefs().getInt("wechatAttentionState_" + p0, 0);
    }

    public boolean isAllowNoWifiPlay() {
        return settingsPrefs().getBoolean("allowNoWifiPlay", true);
    }

    public boolean isAllowShow() {
        return settingsPrefs().getBoolean("allowShow", true);
    }

    public boolean isEyeProtectionEnabled() {
        return settingsPrefs().getBoolean("eyeProtectionEnabled", false);
    }

    public Boolean isFeedbackRead() {
        return settingsPrefs().getBoolean("feedbackRead", false);
    }

    public boolean isFirstMvDownload() {
        return settingsPrefs().getBoolean("firstMvDownload", true);
    }

    public boolean isHeaderBlurEnabled() {
        return settingsPrefs().getBoolean("headerBlurEnabled", false);
    }

    public boolean isLoggedIn() {
        return settingsPrefs().getBoolean("loggedIn", false);
    }

    public boolean isMvFavSyncPending() {
        return settingsPrefs().getBoolean("mvFavSyncPending", false);
    }

    public boolean isNetworkRestricted() {
        return settingsPrefs().getBoolean("networkRestricted", false);
    }

    public boolean isPlayerShortVideoTipsShowed() {
        return settingsPrefs().getBoolean("playerShortVideoTipsShowed", false);
    }

    public boolean isSkinImmersive() {
        return settingsPrefs().getBoolean("skinImmersive", false);
    }

    public boolean isStopAfterSong() {
        return settingsPrefs().getBoolean("stopAfterSong", false);
    }

    public void put(String p0, int p1) {
        putSetting(p0, p1);
    }

    public void putInt(String p0, int p1) {
        putSetting(p0, p1);
    }

    public void putLong(String p0, Object p1) {
        putSetting(p0, p1);
    }

    public void putString(String p0, Object p1) {
        putSetting(p0, p1);
    }

    public void setAlarmFinishMode(int p0) {
        putSetting("alarmFinishMode", p0);
    }

    public void setAvatarUrl(String p0) {
        putSetting("avatarUrl", p0);
    }

    public void setBottomAdCloseDate(Object p0) {
        putSetting("bottomAdCloseDate", p0);
    }

    public void setCloudSyncVersion(int p0) {
        putSetting("cloudSyncVersion", p0);
    }

    public void setEyeProtectionEnabled(boolean p0) {
        putSetting("eyeProtectionEnabled", p0);
    }

    public void setFirstMvDownload(boolean p0) {
        putSetting("firstMvDownload", p0);
    }

    public void setForeProcessPid(int p0) {
        putSetting("foreProcessPid", p0);
    }

    public void setGuideShown(boolean p0) {
        putSetting("guideShown", p0);
    }

    public void setIntro(String p0) {
        putSetting("intro", p0);
    }

    public void setLastCheckTime(long p0) {
        putSetting("lastCheckTime", p0);
    }

    public void setListenPanelDismissTime(long p0) {
        putSetting("listenPanelDismissTime", p0);
    }

    public void setLoginType(int p0) {
        putSetting("loginType", p0);
    }

    public void setMvFavSyncPending(boolean p0) {
        putSetting("mvFavSyncPending", p0);
    }

    public void setNickname(String p0) {
        putSetting("nickname", p0);
    }

    public void setShareButtonsShown(boolean p0) {
        putSetting("shareButtonsShown", p0);
    }

    public void setStopAfterSong(boolean p0) {
        putSetting("stopAfterSong", p0);
    }

    public void setSupportProcessPid(int p0) {
        putSetting("supportProcessPid", p0);
    }

    public void setSupportReady(boolean p0) {
        putSetting("supportReady", p0);
    }

    public void setToken(String p0) {
        putSetting("token", p0);
    }

    public void setUserId(String p0) {
        putSetting("userId", p0);
    }

    public void setUserInfoFinishPercent(int p0) {
        putSetting("userInfoFinishPercent", p0);
    }

    public void setUserSource(int p0) {
        putSetting("userSource", p0);
    }

    public void setUserStatus(int p0) {
        putSetting("userStatus", p0);
    }

    public void setVersionCode(int p0) {
        putSetting("versionCode", p0);
    }

    public boolean shouldShowStatusIcons() { return false;
    }

    // Settings store: the app's settings, one preferences file for all its settings classes.
    private static final SettingsManager INSTANCE = new SettingsManager();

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
