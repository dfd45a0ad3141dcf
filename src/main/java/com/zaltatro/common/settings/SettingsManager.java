/*
 * A shared settings object over one SettingsFile store that holds the account, profile, mode,
 * cache and display settings. Each named getter reads a fixed key with a fixed default through
 * settingsPrefs(), and each setter writes that key through putSetting, so a pair agrees only while
 * their key strings match. Methods that take a key (getString, getInt, getBoolean, the put
 * methods, save) reach any key directly. A few members compute rather than just store: getUuid
 * makes and keeps an id on its first read, the avatar and cache path methods build paths under the
 * app's cache folder, and setUserId also clears the environment's user on "0". Three setters write
 * through the store's editor instead of putSetting.
 */
package com.zaltatro.common.settings;

import com.zaltatro.common.preferences.provider.SettingMap;

public class SettingsManager extends com.zaltatro.common.preferences.SettingsFile {
    public String getAccount() {
        return settingsPrefs().getString("account", null);
    }

    public long getChildModeUpdateTime() {
        // This reads 0 until setChildModeUpdateTime stores a time; both use "childModeUpdateTime".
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

    public String getString(String key, String defaultValue) {
        // A String default keeps its value through String.valueOf and a null default stays null,
        // so getString("city", "none") gives the stored city or "none".
        return settingsPrefs().getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
    }

    public boolean getSvModeOpen() {
        // Paired with setSvModeOpen on "svModeOpen"; this reads false until that setter runs.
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
        // The stored id is read first, so this method never replaces one that exists; a new one is
        // made only when the key is absent.
        String uuid = settingsPrefs().getString("uuid", null);
        if (uuid == null) {
            // A random UUID string has 36 characters, four of them hyphens, so removing the
            // hyphens leaves 32 hex digits.
            uuid = java.util.UUID.randomUUID().toString().replace("-", "");
            // The new id is stored before it is returned, so the next call finds it and gives the
            // same id.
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
        // Stored text typed as CharSequence; setYoungModeToken writes it, and this reads null
        // while nothing is stored.
        return settingsPrefs().getString("youngModeToken", null);
    }

    public boolean hasShownCarLyricDialog() {
        // setCarLyricDialogShown writes this same key, "shownCarLyricDialog", although its name
        // differs from the key.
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
        // "eyeProtectionOn" is stored apart from isEyeProtectionEnabled's "eyeProtectionEnabled".
        // Each has its own setter, so changing one leaves the other as it was.
        return settingsPrefs().getBoolean("eyeProtectionOn", false);
    }

    public boolean isFirstMvDownload() {
        // This defaults to true and reads true until setFirstMvDownload stores a value.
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
        // Paired with setMvFavSyncPending on "mvFavSyncPending"; this reads false until that
        // setter runs.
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
    public void save(SettingMap map) {
        // There is one putSetting call per entry, in the map's iteration order, and an empty map
        // writes nothing.
        for (java.util.Map.Entry<String, Object> entry : map.entrySet()) {
            putSetting(entry.getKey(), entry.getValue());
        }
    }

    public void saveUserImageUrl(String imageUrl) {
        // The address is stored under "userImageUrl", a key apart from the "avatarUrl" that
        // setAvatarUrl writes and getAvatarUrl reads.
        putSetting("userImageUrl", imageUrl);
    }

    public void setAvatarUrl(String avatarUrl) {
        putSetting("avatarUrl", avatarUrl);
    }

    public void setCarLyricDialogShown(boolean carLyricDialogShown) {
        putSetting("shownCarLyricDialog", carLyricDialogShown);
    }

    public void setChildModeUpdateTime(long childModeUpdateTime) {
        putSetting("childModeUpdateTime", childModeUpdateTime);
    }

    public void setEyeProtectionOn(boolean eyeProtectionOn) {
        putSetting("eyeProtectionOn", eyeProtectionOn);
    }

    public void setFeedbackMessage(String feedbackMessage) {
        putSetting("feedbackMessage", feedbackMessage);
    }

    public void setFirstMvDownload(boolean firstMvDownload) {
        putSetting("firstMvDownload", firstMvDownload);
    }

    public void setLoginUserId(String loginUserId) {
        putSetting("loginUserId", loginUserId);
    }

    public void setMusicPackageType(int musicPackageType) {
        putSetting("musicPackageType", musicPackageType);
    }

    public void setMvFavSyncPending(boolean mvFavSyncPending) {
        putSetting("mvFavSyncPending", mvFavSyncPending);
    }

    public void setNeedGuide(boolean needGuide) {
        putSetting("needGuide", needGuide);
    }

    public void setNickname(String nickname) {
        // This writes "nickName" with a capital N, the key getNickName reads, even though the
        // method's name is spelled differently.
        putSetting("nickName", nickname);
    }

    public void setParentalDialogShowTime(long parentalDialogShowTime) {
        putSetting("parentalDialogShowTime", parentalDialogShowTime);
    }

    public void setParentalLimitConfig(String parentalLimitConfig) {
        putSetting("parentalLimitConfig", parentalLimitConfig);
    }

    public void setSkinPromptPending(boolean skinPromptPending) {
        putSetting("skinPromptPending", skinPromptPending);
    }

    public void setSkipMobileWarning(boolean skipMobileWarning) {
        putSetting("skipMobileWarning", skipMobileWarning);
    }

    public void setSvEnterGuideShown(boolean svEnterGuideShown) {
        putSetting("svEnterGuideShown", svEnterGuideShown);
    }

    public void setSvModeOpen(boolean svModeOpen) {
        putSetting("svModeOpen", svModeOpen);
    }

    public void setTrafficTipEnabled(boolean trafficTipEnabled) {
        putSetting("trafficTipEnabled", trafficTipEnabled);
    }

    public void setUserState(int userState) {
        putSetting("userState", userState);
    }

    public void setVipType(int vipType) {
        putSetting("vipType", vipType);
    }

    public void setYoungModeAccountId(String youngModeAccountId) {
        putSetting("youngModeAccountId", youngModeAccountId);
    }

    public void setYoungModeExpireTime(long youngModeExpireTime) {
        putSetting("youngModeExpireTime", youngModeExpireTime);
    }

    public void setYoungModeStatus(int youngModeStatus) {
        putSetting("youngModeStatus", youngModeStatus);
    }

    public void setYoungModeSwitch(boolean youngModeSwitch) {
        putSetting("youngModeSwitch", youngModeSwitch);
    }

    public void setYoungModeToken(String youngModeToken) {
        putSetting("youngModeToken", youngModeToken);
    }

    public boolean shouldShowTip() { return false;
    }

    public int getAlarmFinishMode() {
        return settingsPrefs().getInt("alarmFinishMode", 0);
    }

    /**
     * A null address gives null. Otherwise the path is the cache folder, then "avatar/", then the
     * Md5Utils digest of the address, so one address always maps to one file name. Only the path
     * is built here; nothing creates the folder or the file. getAvatarLocalPath builds the same
     * path.
     */
    public String getAvatarFilePath(String url) {
        // The file an avatar picture is cached in, named by the digest of its address.
        return url == null ? null : new java.io.File(com.zaltatro.common.app.KGCommonApplication.getContext().getCacheDir(), "avatar/" + com.zaltatro.common.utils.Md5Utils.md5(url)).getPath();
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

    public String getCachedAvatarPath(String url) {
        // This delegates, so its result always equals getAvatarFilePath's for the same address,
        // null included.
        return getAvatarFilePath(url);
    }

    public long getCustomAlarmDuration() {
        return settingsPrefs().getLong("customAlarmDuration", 0L);
    }

    public String getFeedbackTips() {
        return settingsPrefs().getString("feedbackTips", null);
    }

    public int getInt(String key, int defaultValue) {
        // This reads any key. For example, getInt("wechatAttentionState_12345", 0) gives the same
        // result as getWechatAttentionState(12345).
        return settingsPrefs().getInt(key, defaultValue);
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
        // Stored text typed as Object; setToken writes it under "token", a key apart from
        // getUserToken's "userToken".
        return settingsPrefs().getString("token", null);
    }

    public int getWechatAttentionState(long userId) {
        // There is one setting per user, because the key joins the prefix and the id: user 12345
        // reads "wechatAttentionState_12345", and the result is 0 when that user has nothing
        // stored.
        return settingsPrefs().getInt("wechatAttentionState_" + userId, 0);
    }

    public boolean isAllowNoWifiPlay() {
        // This defaults to true, so it reads true until false is stored under "allowNoWifiPlay".
        return settingsPrefs().getBoolean("allowNoWifiPlay", true);
    }

    public boolean isAllowShow() {
        // This also defaults to true when "allowShow" has never been written.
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

    public void put(String key, int value) {
        // put, putInt and putValue do the same thing: the int goes to putSetting under the
        // caller's key.
        putSetting(key, value);
    }

    public void putInt(String key, int value) {
        putSetting(key, value);
    }

    public void putLong(String key, Object value) {
        // The value goes to putSetting as given and is not turned into a long first, as
        // MSharedPreferenceUtils.putLong does, so what is stored depends on the object passed.
        putSetting(key, value);
    }

    public void putString(String key, Object value) {
        // This also passes any object, not only a String, straight to putSetting.
        putSetting(key, value);
    }

    public void setAlarmFinishMode(int alarmFinishMode) {
        putSetting("alarmFinishMode", alarmFinishMode);
    }

    public void setBottomAdCloseDate(String bottomAdCloseDate) {
        // This writes a String, but getBottomAdCloseDate hands the value back typed as Object.
        putSetting("bottomAdCloseDate", bottomAdCloseDate);
    }

    public void setCloudSyncVersion(int cloudSyncVersion) {
        putSetting("cloudSyncVersion", cloudSyncVersion);
    }

    public void setEyeProtectionEnabled(boolean eyeProtectionEnabled) {
        putSetting("eyeProtectionEnabled", eyeProtectionEnabled);
    }

    public void setForeProcessPid(int foreProcessPid) {
        // Together with setSupportProcessPid, this keeps a process id, each under its own key.
        putSetting("foreProcessPid", foreProcessPid);
    }

    public void setGuideShown(boolean guideShown) {
        putSetting("guideShown", guideShown);
    }

    public void setIntro(String intro) {
        putSetting("intro", intro);
    }

    public void setLastCheckTime(long lastCheckTime) {
        putSetting("lastCheckTime", lastCheckTime);
    }

    public void setListenPanelDismissTime(long listenPanelDismissTime) {
        putSetting("listenPanelDismissTime", listenPanelDismissTime);
    }

    public void setLoginType(int loginType) {
        putSetting("loginType", loginType);
    }

    public void setShareButtonsShown(boolean shareButtonsShown) {
        putSetting("shareButtonsShown", shareButtonsShown);
    }

    public void setStopAfterSong(boolean stopAfterSong) {
        // Paired with isStopAfterSong on "stopAfterSong"; that getter reads false until this runs.
        putSetting("stopAfterSong", stopAfterSong);
    }

    public void setSupportProcessPid(int supportProcessPid) {
        putSetting("supportProcessPid", supportProcessPid);
    }

    public void setSupportReady(boolean supportReady) {
        putSetting("supportReady", supportReady);
    }

    public void setToken(String token) {
        putSetting("token", token);
    }

    public void setUserId(String userId) {
        // The id is stored before the check, so "0" itself becomes the stored id and getUserId
        // then reads "0".
        putSetting("userId", userId);
        // Calling equals on the literal keeps a null id from throwing; any value other than "0",
        // null included, only stores the id.
        if ("0".equals(userId)) {
            // user id "0" signs the user out: the environment's signed-in user goes too
            com.zaltatro.common.environment.EnvironmentHelper.clearUserInfo();
        }
    }

    public void setUserInfoFinishPercent(int userInfoFinishPercent) {
        putSetting("userInfoFinishPercent", userInfoFinishPercent);
    }

    public void setUserSource(int userSource) {
        putSetting("userSource", userSource);
    }

    public void setUserStatus(int userStatus) {
        putSetting("userStatus", userStatus);
    }

    public void setVersionCode(int versionCode) {
        putSetting("versionCode", versionCode);
    }

    public boolean shouldShowStatusIcons() { return false;
    }

    public String getAvatarLocalPath(String url) {
        // The file an avatar picture is cached in, named by the digest of its address.
        return url == null ? null : new java.io.File(com.zaltatro.common.app.KGCommonApplication.getContext().getCacheDir(), "avatar/" + com.zaltatro.common.utils.Md5Utils.md5(url)).getPath();
    }

    public String getBirthday() {
        return settingsPrefs().getString("birthday", null);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        // This reads any flag, and the caller supplies the default used when the key is absent.
        return settingsPrefs().getBoolean(key, defaultValue);
    }

    /**
     * A null name gives null. Otherwise String.valueOf(name) is joined to the cache folder, so
     * "lyrics" gives the cache folder's "lyrics" path. Only the path is built.
     */
    public Object getCacheFilePath(Object cacheName) {
        // A named cache file in the app's cache folder.
        return cacheName == null ? null : new java.io.File(com.zaltatro.common.app.KGCommonApplication.getContext().getCacheDir(), String.valueOf(cacheName)).getPath();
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
        // "onlyWifi" is a key apart from isWifiOnly's "wifiOnly", and each reads false until its
        // own key is written.
        return settingsPrefs().getBoolean("onlyWifi", false);
    }

    public boolean isTabOffsetEnabled() {
        return settingsPrefs().getBoolean("tabOffsetEnabled", false);
    }

    public boolean isWifiOnly() {
        return settingsPrefs().getBoolean("wifiOnly", false);
    }

    public void putBoolean(String key, boolean value) {
        putSetting(key, value);
    }

    public void putTime(String key, Object time) {
        // The time passes to putSetting as given, whatever its type.
        putSetting(key, time);
    }

    public void putValue(String key, int value) {
        putSetting(key, value);
    }

    public void saveFanBadge(String key, int badge) {
        // The badge is stored under whatever key the caller passes, not under a fixed key.
        putSetting(key, badge);
    }

    public void setBirthday(String birthday) {
        putSetting("birthday", birthday);
    }

    public void setCacheVersion(int cacheVersion) {
        // Paired with getCacheVersion on "cacheVersion"; that getter reads 0 until this runs.
        putSetting("cacheVersion", cacheVersion);
    }

    public void setFirstRun(boolean firstRun) {
        putSetting("firstRun", firstRun);
    }

    public void setLoggedIn(boolean loggedIn) {
        // Paired with isLoggedIn on "loggedIn"; setUserId does not write this key itself.
        putSetting("loggedIn", loggedIn);
    }

    public void setLoginChanged(boolean loginChanged) {
        putSetting("loginChanged", loginChanged);
    }

    public void setLoginExtension(String loginExtension) {
        putSetting("loginExtension", loginExtension);
    }

    public void setLoginExtra(String loginExtra) {
        putSetting("loginExtra", loginExtra);
    }

    public void setLoginRefreshed(boolean loginRefreshed) {
        putSetting("loginRefreshed", loginRefreshed);
    }

    public void setLoginWay(int loginWay) {
        putSetting("loginWay", loginWay);
    }

    public void setUserMusicType(int userMusicType) {
        putSetting("userMusicType", userMusicType);
    }

    /** The most playlists a user may keep; the server's value once it has sent one. */
    public int getMaxPlaylistCount() {
        // This reads 200 until another value is stored under "maxPlaylistCount".
        return settingsPrefs().getInt("maxPlaylistCount", 200);
    }

    public int getPackageStatus() {
        return settingsPrefs().getInt("packageStatus", 0);
    }

    public Object getUserToken() {
        // This reads the stored "userToken", whereas CommonSettingPrefs.getUserToken asks
        // EnvironmentHelper instead.
        return settingsPrefs().getString("userToken", null);
    }

    public boolean isSkinBlurEnabled() {
        return settingsPrefs().getBoolean("skinBlurEnabled", false);
    }

    public void setProfileUpdateTime(long profileUpdateTime) {
        // This bypasses putSetting and writes through the store's editor, finishing with apply();
        // setVipAdRecord and setVipUpdateTime write the same way.
        settingsPrefs().edit().putLong("profileUpdateTime", profileUpdateTime).apply();
    }

    public void setVipAdRecord(Object vipAdRecord) {
        // Null stays null, and any other object is stored as its String.valueOf text, so 42 is
        // kept as "42".
        settingsPrefs().edit().putString("vipAdRecord", vipAdRecord == null ? null : String.valueOf(vipAdRecord)).apply();
    }

    public void setVipUpdateTime(long vipUpdateTime) {
        settingsPrefs().edit().putLong("vipUpdateTime", vipUpdateTime).apply();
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

    public void setLyricSearchTipShown(boolean lyricSearchTipShown) {
        // Paired with isLyricSearchTipShown on "lyricSearchTipShown"; that getter reads false
        // until this runs.
        putSetting("lyricSearchTipShown", lyricSearchTipShown);
    }

    public void setVivoPermissionTipShown(boolean vivoPermissionTipShown) {
        putSetting("vivoPermissionTipShown", vivoPermissionTipShown);
    }

    /**
     * The one shared object, made at class initialization; getInstance returns it.
     */
    private static final SettingsManager INSTANCE = new SettingsManager();

    /** The music package type the VIP facts gave last ("user_music_type", as the web logic keeps it). */
    public int getMusicType() {
        return settingsPrefs().getInt("user_music_type", 0);
    }

    /** The downloads the music package has left. */
    public int getDownloadCount() {
        // This reads 0 until a count is stored under "downloadCount".
        return settingsPrefs().getInt("downloadCount", 0);
    }

    /** The file of the user's avatar picture. */
    public String getUserAvatarPath() {
        // This reads null until a path is stored under "userAvatarPath".
        return settingsPrefs().getString("userAvatarPath", null);
    }
}
