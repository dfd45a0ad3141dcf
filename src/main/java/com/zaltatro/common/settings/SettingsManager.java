package com.zaltatro.common.settings;

import com.zaltatro.common.preferences.provider.SettingMap;

public class SettingsManager {
    public String getAccount() {
        return settingsPrefs().getString("account", null);
    }

    public long getChildModeUpdateTime() {
        return settingsPrefs().getLong("childModeUpdateTime", 0L);
    }

    public String getCity() {
        return settingsPrefs().getString("city", null);
    }

    public int getDefaultBpm() {
        return settingsPrefs().getInt("defaultBpm", 0);
    }

    /** The device's fingerprint id from the server; "-" until it has sent one. */
    public String getDfid() {
        return settingsPrefs().getString("dfid", "-");
    }

    public String getEmail() {
        return settingsPrefs().getString("email", null);
    }

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    public int getKubi() {
        return settingsPrefs().getInt("kubi", 0);
    }

    public int getLaunchCount() {
        return settingsPrefs().getInt("launchCount", 0);
    }

    public int getMvFavVersion() {
        return settingsPrefs().getInt("mvFavVersion", 0);
    }

    public String getNickName() {
        return settingsPrefs().getString("nickName", null);
    }

    public String getProvince() {
        return settingsPrefs().getString("province", null);
    }

    public String getServerTime() {
        return settingsPrefs().getString("serverTime", null);
    }

    public String getSex() {
        return settingsPrefs().getString("sex", null);
    }

    public String getSign() {
        return settingsPrefs().getString("sign", null);
    }

    public String getString(String p0, String p1) {
        return settingsPrefs().getString(p0, p1 == null ? null : String.valueOf(p1));
    }

    public boolean getSvModeOpen() {
        return settingsPrefs().getBoolean("svModeOpen", false);
    }

    public String getUserId() {
        return settingsPrefs().getString("userId", null);
    }

    public String getUserPicPath() {
        return settingsPrefs().getString("userPicPath", null);
    }

    /** This install's own id, made at its first use and kept. */
    public String getUuid() {
        String uuid = settingsPrefs().getString("uuid", null);
        if (uuid == null) {
            uuid = java.util.UUID.randomUUID().toString().replace("-", "");
            putSetting("uuid", uuid);
        }
        return uuid;
    }

    public int getVipType() {
        return settingsPrefs().getInt("vipType", 0);
    }

    public String getYearMonth() {
        return settingsPrefs().getString("yearMonth", null);
    }

    public CharSequence getYoungModeToken() {
        return settingsPrefs().getString("youngModeToken", null);
    }

    public boolean hasShownCarLyricDialog() {
        return settingsPrefs().getBoolean("shownCarLyricDialog", false);
    }

    public boolean hasShownDriveModeGuide() {
        return settingsPrefs().getBoolean("shownDriveModeGuide", false);
    }

    public boolean isBannerEnabled() {
        return settingsPrefs().getBoolean("bannerEnabled", false);
    }

    public boolean isCellularTipDismissed() {
        return settingsPrefs().getBoolean("cellularTipDismissed", false);
    }

    public boolean isEyeProtectionOn() {
        return settingsPrefs().getBoolean("eyeProtectionOn", false);
    }

    public boolean isFirstMvDownload() {
        return settingsPrefs().getBoolean("firstMvDownload", true);
    }

    public boolean isFreeFlowOpen() {
        return settingsPrefs().getBoolean("freeFlowOpen", false);
    }

    public boolean isHeaderBlurEnabled() {
        return settingsPrefs().getBoolean("headerBlurEnabled", false);
    }

    public boolean isMusicAlarmEnabled() {
        return settingsPrefs().getBoolean("musicAlarmEnabled", false);
    }

    public boolean isMvFavSyncPending() {
        return settingsPrefs().getBoolean("mvFavSyncPending", false);
    }

    public boolean isSvGuideNeeded() {
        return settingsPrefs().getBoolean("svGuideNeeded", false);
    }

    public boolean isSwitchOn() {
        return settingsPrefs().getBoolean("switchOn", false);
    }

    public void markImageDialogDismissed() {
    }

    public void markSvGuideShown() {
    }

    /** Writes every setting of the batch. */
    public void save(SettingMap p0) {
        for (java.util.Map.Entry<String, Object> entry : p0.entrySet()) {
            putSetting(entry.getKey(), entry.getValue());
        }
    }

    public void saveUserImageUrl(String p0) {
        putSetting("userImageUrl", p0);
    }

    public void setAvatarUrl(String p0) {
        putSetting("avatarUrl", p0);
    }

    public void setCarLyricDialogShown(boolean p0) {
        putSetting("carLyricDialogShown", p0);
    }

    public void setChildModeUpdateTime(long p0) {
        putSetting("childModeUpdateTime", p0);
    }

    public void setEyeProtectionOn(boolean p0) {
        putSetting("eyeProtectionOn", p0);
    }

    public void setFeedbackMessage(String p0) {
        putSetting("feedbackMessage", p0);
    }

    public void setFirstMvDownload(boolean p0) {
        putSetting("firstMvDownload", p0);
    }

    public void setLoginUserId(String p0) {
        putSetting("loginUserId", p0);
    }

    public void setMusicPackageType(int p0) {
        putSetting("musicPackageType", p0);
    }

    public void setMvFavSyncPending(boolean p0) {
        putSetting("mvFavSyncPending", p0);
    }

    public void setNeedGuide(boolean p0) {
        putSetting("needGuide", p0);
    }

    public void setNickname(String p0) {
        putSetting("nickname", p0);
    }

    public void setParentalDialogShowTime(long p0) {
        putSetting("parentalDialogShowTime", p0);
    }

    public void setParentalLimitConfig(String p0) {
        putSetting("parentalLimitConfig", p0);
    }

    public void setSkinPromptPending(boolean p0) {
        putSetting("skinPromptPending", p0);
    }

    public void setSkipMobileWarning(boolean p0) {
        putSetting("skipMobileWarning", p0);
    }

    public void setSvEnterGuideShown(boolean p0) {
        putSetting("svEnterGuideShown", p0);
    }

    public void setSvModeOpen(boolean p0) {
        putSetting("svModeOpen", p0);
    }

    public void setTrafficTipEnabled(boolean p0) {
        putSetting("trafficTipEnabled", p0);
    }

    public void setUserState(int p0) {
        putSetting("userState", p0);
    }

    public void setVipType(int p0) {
        putSetting("vipType", p0);
    }

    public void setYoungModeAccountId(String p0) {
        putSetting("youngModeAccountId", p0);
    }

    public void setYoungModeExpireTime(long p0) {
        putSetting("youngModeExpireTime", p0);
    }

    public void setYoungModeStatus(int p0) {
        putSetting("youngModeStatus", p0);
    }

    public void setYoungModeSwitch(boolean p0) {
        putSetting("youngModeSwitch", p0);
    }

    public void setYoungModeToken(String p0) {
        putSetting("youngModeToken", p0);
    }

    public boolean shouldShowTip() { return false;
    }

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

    public String getFeedbackTips() {
        return settingsPrefs().getString("feedbackTips", null);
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

    public String getStudentAuthUrl() {
        return settingsPrefs().getString("studentAuthUrl", null);
    }

    public Object getToken() {
        return settingsPrefs().getString("token", null);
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

    public boolean isLoggedIn() {
        return settingsPrefs().getBoolean("loggedIn", false);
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

    public void setBottomAdCloseDate(Object p0) {
        putSetting("bottomAdCloseDate", p0);
    }

    public void setCloudSyncVersion(int p0) {
        putSetting("cloudSyncVersion", p0);
    }

    public void setEyeProtectionEnabled(boolean p0) {
        putSetting("eyeProtectionEnabled", p0);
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

    public String getAvatarLocalPath(String p0) {
        // The file an avatar picture is cached in, named by the digest of its address.
        return p0 == null ? null : new java.io.File(com.zaltatro.common.app.KGCommonApplication.getContext().getCacheDir(), "avatar/" + com.zaltatro.common.utils.Md5Utils.md5(p0)).getPath();
    }

    public String getBirthday() {
        return settingsPrefs().getString("birthday", null);
    }

    public boolean getBoolean(String p0, boolean p1) {
        return settingsPrefs().getBoolean(p0, p1);
    }

    public Object getCacheFilePath(Object p0) {
        // A named cache file in the app's cache folder.
        return p0 == null ? null : new java.io.File(com.zaltatro.common.app.KGCommonApplication.getContext().getCacheDir(), String.valueOf(p0)).getPath();
    }

    public Object getCacheName() {
        return settingsPrefs().getString("cacheName", null);
    }

    public Object getCachePath() {
        return settingsPrefs().getString("cachePath", null);
    }

    public int getCacheVersion() {
        return settingsPrefs().getInt("cacheVersion", 0);
    }

    public void getFreeCount() {
    }

    public int getLoginWay() {
        return settingsPrefs().getInt("loginWay", 0);
    }

    public int getRemainCount() {
        return settingsPrefs().getInt("remainCount", 0);
    }

    public String getStoredValue() {
        return settingsPrefs().getString("storedValue", null);
    }

    public boolean isOfflineMode() {
        return settingsPrefs().getBoolean("offlineMode", false);
    }

    public boolean isOldLogin() {
        return settingsPrefs().getBoolean("oldLogin", false);
    }

    public boolean isOnlyWifi() {
        return settingsPrefs().getBoolean("onlyWifi", false);
    }

    public boolean isTabOffsetEnabled() {
        return settingsPrefs().getBoolean("tabOffsetEnabled", false);
    }

    public boolean isWifiOnly() {
        return settingsPrefs().getBoolean("wifiOnly", false);
    }

    public void putBoolean(String p0, boolean p1) {
        putSetting(p0, p1);
    }

    public void putTime(String p0, Object p1) {
        putSetting(p0, p1);
    }

    public void putValue(String p0, int p1) {
        putSetting(p0, p1);
    }

    public void saveFanBadge(String p0, int p1) {
        putSetting(p0, p1);
    }

    public void setBirthday(String p0) {
        putSetting("birthday", p0);
    }

    public void setCacheVersion(int p0) {
        putSetting("cacheVersion", p0);
    }

    public void setFirstRun(boolean p0) {
        putSetting("firstRun", p0);
    }

    public void setLoggedIn(boolean p0) {
        putSetting("loggedIn", p0);
    }

    public void setLoginChanged(boolean p0) {
        putSetting("loginChanged", p0);
    }

    public void setLoginExtension(Object p0) {
        putSetting("loginExtension", p0);
    }

    public void setLoginExtra(Object p0) {
        putSetting("loginExtra", p0);
    }

    public void setLoginRefreshed(boolean p0) {
        putSetting("loginRefreshed", p0);
    }

    public void setLoginWay(int p0) {
        putSetting("loginWay", p0);
    }

    public void setUserMusicType(int p0) {
        putSetting("userMusicType", p0);
    }

    /** The most playlists a user may keep; the server's value once it has sent one. */
    public int getMaxPlaylistCount() {
        return settingsPrefs().getInt("maxPlaylistCount", 200);
    }

    public int getPackageStatus() {
        return settingsPrefs().getInt("packageStatus", 0);
    }

    public Object getUserToken() {
        return settingsPrefs().getString("userToken", null);
    }

    public boolean isSkinBlurEnabled() {
        return settingsPrefs().getBoolean("skinBlurEnabled", false);
    }

    public void setProfileUpdateTime(long p0) {
        settingsPrefs().edit().putLong("profileUpdateTime", p0).apply();
    }

    public void setVipAdRecord(Object p0) {
        settingsPrefs().edit().putString("vipAdRecord", p0 == null ? null : String.valueOf(p0)).apply();
    }

    public void setVipUpdateTime(long p0) {
        settingsPrefs().edit().putLong("vipUpdateTime", p0).apply();
    }

    public String getCurrentUserKey() {
        return settingsPrefs().getString("currentUserKey", null);
    }

    public long getLastPromptTime() {
        return settingsPrefs().getLong("lastPromptTime", 0L);
    }

    public boolean isLyricSearchTipShown() {
        return settingsPrefs().getBoolean("lyricSearchTipShown", false);
    }

    public void setLyricSearchTipShown(boolean p0) {
        putSetting("lyricSearchTipShown", p0);
    }

    public void setVivoPermissionTipShown(boolean p0) {
        putSetting("vivoPermissionTipShown", p0);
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

    /** The music package type the VIP facts gave last ("user_music_type", as the web logic keeps it). */
    public int getMusicType() {
        return settingsPrefs().getInt("user_music_type", 0);
    }

    /** The downloads the music package has left. */
    public int getDownloadCount() {
        return settingsPrefs().getInt("downloadCount", 0);
    }

    /** The file of the user's avatar picture. */
    public String getUserAvatarPath() {
        return settingsPrefs().getString("userAvatarPath", null);
    }
}
