/*
 * Keeps the app's runtime environment (account, membership, playback, mode and UI flags) as one
 * concurrent map of named values behind static getters and setters. Most reads and all writes go
 * through value or put, which first merge the saved preferences into the map once. The login
 * fields listed in KEPT are also written back to those preferences, so a new process finds the
 * user still signed in, while every other key lasts only as long as the process. Getters tolerate
 * missing or wrongly typed values by giving null, 0 or their default. setUserData and
 * clearUserInfo change the login fields together, and several getters are aliases that read one
 * key.
 */
package com.zaltatro.common.environment;

import com.zaltatro.common.useraccount.entity.UserData;

import org.json.JSONTokener;

public class EnvironmentHelper {
    public static Object SCENE_LOCK_SCREEN;

    public static CharSequence A() { return null;
    }

    public static boolean E() { return false;
    }

    public static boolean P() { return false;
    }

    public static int S() { return 0;
    }

    public static void clearUserInfo() {
        // Removes the cached UserData and the six saved login fields; put also drops the saved
        // fields from preferences.
        for (String k : new String[]{"userData", "userId", "userName", "nickName", "token", "vipType", "avatarUrl"}) {
            put(k, null);
        }
        // Written as false rather than removed, so the preferences hold false too and the next
        // process starts signed out.
        put("login", false);
    }

    public static String getAccountWhitelist() {
        Object v = value("accountWhitelist");
        // Any stored object becomes text through String.valueOf, and only a missing key gives
        // null; the other text getters follow the same rule.
        return v == null ? null : String.valueOf(v);
    }

    public static int getAppType() {
        Object v = value("appType");
        // Only a Number counts. convert, given an int default, narrows it to an Integer, so a
        // stored Long 7 reads as 7 while a String "7" reads as 0.
        return v instanceof Number ? ((Integer) convert(v, 0)) : 0;
    }

    public static String getAreaCode() {
        Object v = value("areaCode");
        return v == null ? null : String.valueOf(v);
    }

    public static int getAvailableCount() {
        Object v = value("availableCount");
        return v instanceof Number ? ((Integer) convert(v, 0)) : 0;
    }

    public static CharSequence getAvatarUrl() {
        Object v = value("avatarUrl");
        return v == null ? null : String.valueOf(v);
    }

    public static long getBackgroundStartTime() {
        Object v = value("backgroundStartTime");
        // The long default makes convert return a Long, which matches the cast; an Integer 5 reads
        // as 5L.
        return v instanceof Number ? ((Long) convert(v, 0L)) : 0L;
    }

    public static String getBalance() {
        Object v = value("balance");
        // the wallet's coins, as a number; a wallet never topped up holds none
        return v == null ? "0" : String.valueOf(v);
    }

    public static int getBlockCount() {
        Object v = value("blockCount");
        return v instanceof Number ? ((Integer) convert(v, 0)) : 0;
    }

    public static int getCoin() {
        Object v = value("coin");
        return v instanceof Number ? ((Integer) convert(v, 0)) : 0;
    }

    public static UserData getCurrentUser() {
        // Reads the map directly, without the one-time preference load. userData is never saved to
        // preferences, so it is present only after setUserData or saveUserData in this process.
        // The cast fails if saveUserData stored anything other than a UserData.
        return (UserData) STATE.get("userData");
    }

    public static String getDefaultName() {
        Object v = value("defaultName");
        return v == null ? null : String.valueOf(v);
    }

    public static int getDefaultSourceId() {
        Object v = value("defaultSourceId");
        return v instanceof Number ? ((Integer) convert(v, 0)) : 0;
    }

    public static int getDownloadLimit() {
        Object v = value("downloadLimit");
        // Unset, it is the monthly fee download quota of a VIP, as the settings give it (500 songs).
        return v instanceof Number ? ((Integer) convert(v, 0)) : EnvironmentSettings.getInstance().getInt(177, 500);
    }

    public static String getEnvValue() {
        Object v = value("envValue");
        return v == null ? null : String.valueOf(v);
    }

    public static String getExpireTime() {
        Object v = value("expireTime");
        return v == null ? null : String.valueOf(v);
    }

    public static String getExpireTimeText() {
        Object v = value("expireTimeText");
        return v == null ? null : String.valueOf(v);
    }

    public static int getFreeCount() {
        Object v = value("freeCount");
        return v instanceof Number ? ((Integer) convert(v, 0)) : 0;
    }

    public static String getKgId() {
        Object v = value("kgId");
        return v == null ? null : String.valueOf(v);
    }

    public static long getLockScreenPlayStartTime() {
        Object v = value("lockScreenPlayStartTime");
        return v instanceof Number ? ((Long) convert(v, 0L)) : 0L;
    }

    public static long getLockScreenStartTime() {
        Object v = value("lockScreenStartTime");
        return v instanceof Number ? ((Long) convert(v, 0L)) : 0L;
    }

    /** The signed-in user's id and token, as uploads and syncs send them. */
    public static com.zaltatro.common.userinfo.entity.UserInfo getLoginInfo() {
        // A fresh UserInfo is built on each call, so changes made to the returned object do not
        // reach this state.
        return getUserInfo();
    }

    public static Object getLoginTime() {
        // Raw value with no load and no type check; normalVolume, paySource and traceSvar3 are
        // read the same way.
        return STATE.get("loginTime");
    }

    public static int getLoginType() {
        Object v = value("loginType");
        return v instanceof Number ? ((Integer) convert(v, 0)) : 0;
    }

    public static long getMVipType() {
        Object v = value("mVipType");
        return v instanceof Number ? ((Long) convert(v, 0L)) : 0L;
    }

    public static String getMusicPackEndTime() {
        Object v = value("musicPackEndTime");
        return v == null ? null : String.valueOf(v);
    }

    /** The network's type (NetworkUtils' codes); 0 when unknown. */
    public static int getNetworkType() {
        Object v = STATE.get("networkType");
        return v instanceof Number ? ((Number) v).intValue() : 0;
    }

    public static String getNickName() {
        Object v = value("nickName");
        return v == null ? null : String.valueOf(v);
    }

    public static String getNickname() {
        // Same key as getNickName.
        Object v = value("nickName");
        return v == null ? null : String.valueOf(v);
    }

    public static Object getNormalVolume() {
        return STATE.get("normalVolume");
    }

    public static int getOldFlag() {
        Object v = value("oldFlag");
        return v instanceof Number ? ((Integer) convert(v, 0)) : 0;
    }

    public static int getOnboardEqState() {
        Object v = value("onboardEqState");
        return v instanceof Number ? ((Integer) convert(v, 0)) : 0;
    }

    public static JSONTokener getOverseasJson() { return null;
    }

    public static int getPackageStatus() {
        Object v = value("packageStatus");
        return v instanceof Number ? ((Integer) convert(v, 0)) : 0;
    }

    public static Object getPaySource() {
        return STATE.get("paySource");
    }

    public static int getPlayTimingStartMark() {
        Object v = value("playTimingStartMark");
        return v instanceof Number ? ((Integer) convert(v, 0)) : 0;
    }

    public static int getQuality() {
        Object v = value("quality");
        return v instanceof Number ? ((Integer) convert(v, 0)) : 0;
    }

    public static int getRemainCount() {
        Object v = value("remainCount");
        return v instanceof Number ? ((Integer) convert(v, 0)) : 0;
    }

    public static int getRemainingQuota() {
        Object v = value("remainingQuota");
        return v instanceof Number ? ((Integer) convert(v, 0)) : 0;
    }

    public static int getSpecialPlayMode() {
        Object v = value("specialPlayMode");
        return v instanceof Number ? ((Integer) convert(v, 0)) : 0;
    }

    public static String getToken() {
        Object v = value("token");
        return v == null ? null : String.valueOf(v);
    }

    public static Object getTraceSvar3() {
        return STATE.get("traceSvar3");
    }

    public static String getUserAvatar() {
        // Reads userAvatar, a key of its own. setUserData and saveAvatarUrl write avatarUrl, which
        // getAvatarUrl reads.
        Object v = value("userAvatar");
        return v == null ? null : String.valueOf(v);
    }

    public static UserData getUserData() {
        return (UserData) STATE.get("userData");
    }

    public static long getUserId() {
        Object v = value("userId");
        // 0 when signed out, because clearUserInfo removes the key; a non-number value also reads
        // as 0.
        return v instanceof Number ? ((Long) convert(v, 0L)) : 0L;
    }

    public static String getUserImageUrl() {
        Object v = value("userImageUrl");
        return v == null ? null : String.valueOf(v);
    }

    /** The signed-in user as requests need them: the user id (0 when signed out) and the token. */
    public static com.zaltatro.common.userinfo.entity.UserInfo getUserInfo() {
        com.zaltatro.common.userinfo.entity.UserInfo info = new com.zaltatro.common.userinfo.entity.UserInfo();
        info.userId = getUserId();
        info.token = getToken();
        // The true name comes from SettingsManager, not from this map.
        info.trueName = com.zaltatro.common.settings.SettingsManager.getInstance().getString("user_true_name", "");
        return info;
    }

    public static String getUserLabel(long userId) { return null;
    }

    public static String getUserName() {
        Object v = value("userName");
        return v == null ? null : String.valueOf(v);
    }

    public static Object[] getUserTag(long userId) { return null;
    }

    public static String getUserToken() {
        Object v = value("token");
        return v == null ? null : String.valueOf(v);
    }

    public static String getUsername() {
        // Reads the username key, which is separate from the userName key that setUserData and
        // setUserName write.
        Object v = value("username");
        return v == null ? null : String.valueOf(v);
    }

    public static String getVipEndTime() {
        Object v = value("vipEndTime");
        return v == null ? null : String.valueOf(v);
    }

    public static int getVipLevel() {
        Object v = value("vipLevel");
        return v instanceof Number ? ((Integer) convert(v, 0)) : 0;
    }

    public static int getVipType() {
        Object v = value("vipType");
        return v instanceof Number ? ((Integer) convert(v, 0)) : 0;
    }

    public static boolean hasFeePrivilege() {
        // Boolean flags give false when absent or not a Boolean; the flag getters below follow the
        // same rule unless another default is passed.
        return getBoolean("feePrivilege", false);
    }

    public static boolean hasLoginState() {
        // hasLoginState, isLoggedIn, isLogin and isUserLogin all read the same login key.
        return getBoolean("login", false);
    }

    public static boolean hasOfflineFeePrivilege() {
        return getBoolean("offlineFeePrivilege", false);
    }

    public static boolean hasSkinPrivilege() {
        return getBoolean("skinPrivilege", false);
    }

    public static boolean isAutoDownloadDisabled() {
        return getBoolean("autoDownloadDisabled", false);
    }

    public static boolean isAutoPlayDisabled() {
        return getBoolean("autoPlayDisabled", false);
    }

    public static boolean isBindPhone() {
        return getBoolean("bindPhone", false);
    }

    /** 1 once the user's phone was found bound (the check is then skipped), else 0. */
    public static int getBindPhoneState() {
        return isBindPhone() ? 1 : 0;
    }

    public static void setBindPhoneState(int state) {
        // Only 1 sets the flag, and any other state clears it. bindPhone is not saved, so each
        // process starts at 0.
        put("bindPhone", state == 1);
    }

    /** The signed-in user's bound mail and phone. */
    public static String getMail() {
        UserData user = getUserData();
        // Null whenever no UserData is in memory; getMusicType gives 0 in that case.
        return user == null ? null : user.getBindMail();
    }

    public static String getPhone() {
        UserData user = getUserData();
        return user == null ? null : user.getBindPhone();
    }

    /** The signed-in user's music package type (0 with none). */
    public static int getMusicType() {
        UserData user = getUserData();
        return user == null ? 0 : user.getMusicType();
    }

    /** The downloads left to the user's package. */
    public static int getDownloadCount() {
        // getInt narrows any Number, so a Long 3 reads as 3; a missing key gives 0.
        return getInt("downloadCount", 0);
    }

    /** A test build, and the channel the build was made for. */
    public static boolean isTestBuild() {
        return getBoolean("testBuild", false);
    }

    public static String getChannel() {
        Object v = value("channel");
        return v == null ? null : String.valueOf(v);
    }

    public static boolean isCarMode() {
        return getBoolean("carMode", false);
    }

    public static boolean isChinaNetTrafficOn() {
        return getBoolean("chinaNetTrafficOn", false);
    }

    public static boolean isCloudEnabled() {
        return getBoolean("cloudEnabled", false);
    }

    public static boolean isConfigUpdaterStarted() {
        return getBoolean("configUpdaterStarted", false);
    }

    /** Whether the user is connected to an account: the class pages' callers ask it for their login hints. */
    public static boolean isConnected() {
        return isLogin();
    }

    public static boolean isCopyrightAllowed() {
        return getBoolean("copyrightAllowed", false);
    }

    public static boolean isCourseEntryEnabled() {
        return getBoolean("courseEntryEnabled", false);
    }

    public static boolean isDownloadRestricted() {
        return getBoolean("downloadRestricted", false);
    }

    /** Whether the user is signed in: the daily list's history, which its command opens behind the sign-in, closes without it. */
    public static boolean isEnabled() {
        return isLogin();
    }

    public static boolean isFeeUserTipsEnabled() {
        return getBoolean("feeUserTipsEnabled", false);
    }

    public static boolean isFirstResultActionTraced() {
        return getBoolean("firstResultActionTraced", false);
    }

    public static boolean isFirstStart() {
        return getBoolean("firstStart", false);
    }

    public static boolean isFlowAuthDisabled() {
        return getBoolean("flowAuthDisabled", false);
    }

    public static boolean isForceLogin() {
        return getBoolean("forceLogin", false);
    }

    public static boolean isForeground() {
        return getBoolean("foreground", false);
    }

    public static boolean isFreeQuotaAvailable() {
        return getBoolean("freeQuotaAvailable", false);
    }

    public static boolean isKingCardEnabled() {
        return getBoolean("kingCardEnabled", false);
    }

    public static boolean isLocalFavMode() {
        return getBoolean("localFavMode", false);
    }

    public static boolean isLoggedIn() {
        return getBoolean("login", false);
    }

    public static boolean isLogin() {
        return getBoolean("login", false);
    }

    public static boolean isLoginReportEnabled() {
        return getBoolean("loginReportEnabled", false);
    }

    public static boolean isLoginSuccess() {
        return getBoolean("loginSuccess", false);
    }

    public static boolean isMobileDataAllowed() {
        return getBoolean("mobileDataAllowed", false);
    }

    public static boolean isMusicPackage() {
        return getBoolean("musicPackage", false);
    }

    public static boolean isMusicPackageUser() {
        return getBoolean("musicPackageUser", false);
    }

    /** The device's connection (nothing keeps it as a value). */
    public static boolean isNetworkConnected() {
        return com.zaltatro.common.utils.NetworkUtils.isNetworkConnected(com.zaltatro.common.app.KGCommonApplication.getContext());
    }

    public static boolean isNewUser() {
        return getBoolean("newUser", false);
    }

    public static boolean isOemMode() {
        return getBoolean("oemMode", false);
    }

    public static boolean isOnline() {
        // Defaults to true, so with no online value stored the app counts as online. online is not
        // saved, so each process starts online until setOnlineMode(false) is called.
        return getBoolean("online", true);
    }

    public static boolean isOnlineMode() {
        return getBoolean("online", true);
    }

    public static boolean isParentalModeEnabled() {
        return getBoolean("parentalModeEnabled", false);
    }

    public static boolean isParentalModeLocked() {
        return getBoolean("parentalModeLocked", false);
    }

    public static boolean isPlaybackActive() {
        return getBoolean("playbackActive", false);
    }

    public static boolean isPlaying() {
        return getBoolean("playing", false);
    }

    public static boolean isResetPending() {
        return getBoolean("resetPending", false);
    }

    public static boolean isRestricted() {
        return getBoolean("restricted", false);
    }

    public static boolean isRestrictedMode() {
        return getBoolean("restrictedMode", false);
    }

    public static boolean isResultActionTraced() {
        return getBoolean("resultActionTraced", false);
    }

    public static boolean isServiceConnected() {
        return getBoolean("serviceConnected", false);
    }

    public static boolean isSingleLimit() {
        return getBoolean("singleLimit", false);
    }

    public static boolean isSpecialAccount() {
        return getBoolean("specialAccount", false);
    }

    public static boolean isStartPlayShown() {
        return getBoolean("startPlayShown", false);
    }

    public static boolean isTeenMode() {
        return getBoolean("teenMode", false);
    }

    public static boolean isUserLoggedIn() {
        // Reads userLoggedIn, which is separate from login, so setLoggedIn and setUserData do not
        // change it.
        return getBoolean("userLoggedIn", false);
    }

    public static boolean isUserLogin() {
        return getBoolean("login", false);
    }

    public static boolean isUserOnline() {
        return getBoolean("userOnline", false);
    }

    public static boolean isVip() {
        // Derived from the vip type: 2 gives true, while 0 or a missing or non-number value gives
        // false. isVipUser reads a flag of its own instead.
        return getInt("vipType", 0) > 0;
    }

    public static boolean isVipSupported() {
        return getBoolean("vipSupported", false);
    }

    public static boolean isVipUser() {
        return getBoolean("vipUser", false);
    }

    /** The young mode switch, as SettingsManager.setYoungModeSwitch keeps it. */
    public static boolean isYoungModeEnabled() {
        return com.zaltatro.common.settings.SettingsManager.getInstance().getBoolean("youngModeSwitch", false);
    }

    public static boolean isYoungModeExpired() {
        return getBoolean("youngModeExpired", false);
    }

    public static boolean isYoungModeOpen() {
        return getBoolean("youngModeOpen", false);
    }

    public static void loadUserData() {
        // Public entry to the merge. It can run again, and a later run only adds saved keys that
        // the map does not already hold.
        load();
    }

    public static void m(int value) {
    }

    public static void resetCounter() {
    }

    public static void saveAvatarUrl(String value) {
        put("avatarUrl", value);
    }

    public static void saveNickname(String value) {
        put("nickName", value);
    }

    public static void saveUserData(Object value) {
        // Stores the object alone. Unlike setUserData, it derives no id, token or login flag, and
        // the object is not saved to preferences.
        put("userData", value);
    }

    /** The user agreed to use mobile data (for this run). */
    public static void setMobileDataAllowed(boolean value) {
        put("mobileDataAllowed", value);
    }

    public static void setAdDialogShowing(boolean value) {
        put("adDialogShowing", value);
    }

    public static void setAutoLogin(boolean value) {
        put("autoLogin", value);
    }

    public static void setBackgroundStartTime(long value) {
        put("backgroundStartTime", value);
    }

    public static void setBluetoothDeviceName(String value) {
        put("bluetoothDeviceName", value);
    }

    public static void setBluetoothName(String value) {
        put("bluetoothName", value);
    }

    public static void setChinaNetTrafficOn(boolean value) {
        put("chinaNetTrafficOn", value);
    }

    public static void setCommonStatHit(Object value) {
        put("commonStatHit", value);
    }

    public static void setConfigUpdaterStarted(boolean value) {
        put("configUpdaterStarted", value);
    }

    public static void setConfigUpdating(boolean value) {
        put("configUpdating", value);
    }

    public static void setCoverInstall(boolean value) {
        put("coverInstall", value);
    }

    public static void setCurrentPageType(int value) {
        put("currentPageType", value);
    }

    public static void setDownloading(boolean value) {
        put("downloading", value);
    }

    public static void setDriveModeEntered(boolean value) {
        put("driveModeEntered", value);
    }

    public static void setFeeDialogShowing(boolean value) {
        put("feeDialogShowing", value);
    }

    public static void setFeeInfo(String value) {
        put("feeInfo", value);
    }

    public static void setFirstResultActionTraced(boolean value) {
        put("firstResultActionTraced", value);
    }

    public static void setFmPageState(int value) {
        put("fmPageState", value);
    }

    public static void setFontId(int value) {
        put("fontId", value);
    }

    public static void setForegroundStartTime(long value) {
        put("foregroundStartTime", value);
    }

    public static void setFreeFlow(boolean value) {
        put("freeFlow", value);
    }

    public static void setFunnelSource(int value) {
        put("funnelSource", value);
    }

    public static void setFunnelSourceId(int value) {
        put("funnelSourceId", value);
    }

    public static void setLockScreenPlayStartTime(long value) {
        put("lockScreenPlayStartTime", value);
    }

    public static void setLockScreenShowing(boolean value) {
        put("lockScreenShowing", value);
    }

    public static void setLockScreenStartTime(long value) {
        put("lockScreenStartTime", value);
    }

    public static void setLoggedIn(boolean value) {
        // Saved to preferences, because login is one of the KEPT keys; setUserLoginState writes
        // the same key.
        put("login", value);
    }

    public static void setLoginAccount(String value) {
        put("loginAccount", value);
    }

    public static void setModuleSourceId(int value) {
        put("moduleSourceId", value);
    }

    public static void setNewRegister(boolean value) {
        put("newRegister", value);
    }

    public static void setNickName(String value) {
        put("nickName", value);
    }

    public static void setOnlineMode(boolean value) {
        // Writes online, which isOnline and isOnlineMode read. setOfflineMode writes a separate
        // key that neither of them reads.
        put("online", value);
    }

    public static void setOfflineMode(boolean value) {
        put("offlineMode", value);
    }

    public static void setOldVersionCode(int value) {
        // Memory only, since this key is not one of the KEPT keys.
        put("oldVersionCode", value);
    }

    public static void setPageId(int value) {
        put("pageId", value);
    }

    public static void setPlayerScene(int state, Object scene) {
    }

    public static void setPlayingChannelKey(Object value) {
        put("playingChannelKey", value);
    }

    public static void setResetPending(boolean value) {
        put("resetPending", value);
    }

    public static void setResultActionTraced(boolean value) {
        put("resultActionTraced", value);
    }

    public static void setSimInfo(Object value) {
        put("simInfo", value);
    }

    public static void setSourceId(int value) {
        put("sourceId", value);
    }

    public static void setStartPlayShown(boolean value) {
        put("startPlayShown", value);
    }

    public static void setStatSent(boolean value) {
        put("statSent", value);
    }

    public static void setTempLogin(boolean value) {
        put("tempLogin", value);
    }

    public static void setToken(String value) {
        // token is saved to preferences, and null removes it both there and in memory.
        // setUserToken writes the same key.
        put("token", value);
    }

    public static void setUpdateDialogShowing(boolean value) {
        put("updateDialogShowing", value);
    }

    public static void setUserAccount(String value) {
        put("userAccount", value);
    }

    /** The logged-in user: its id, names, token and vip type become the environment's. */
    public static void setUserData(UserData user) {
        // A null user removes only userData; the id, names, token and login flag stay as they
        // were.
        put("userData", user);
        if (user != null) {
            put("userId", user.getUserid());
            put("userName", user.getUserName());
            put("nickName", user.getNickName());
            put("token", user.getToken());
            put("vipType", user.getVipType());
            put("avatarUrl", user.getImageUrl());
            // Login follows the id: a user with id 42 signs in, while one with id 0 sets login to
            // false.
            put("login", user.getUserid() > 0);
        }
    }

    public static void setUserId(long value) {
        // Boxed as a Long, so put saves it with putLong and getUserId reads it back unchanged.
        put("userId", value);
    }

    public static void setUserLoginState(boolean value) {
        put("login", value);
    }

    public static void setUserMusicType(int value) {
        put("userMusicType", value);
    }

    public static void setUserName(String value) {
        put("userName", value);
    }

    public static void setUserPicture(Object value) {
        put("userPicture", value);
    }

    public static void setUserToken(String value) {
        put("token", value);
    }

    public static void setVersionUpgraded(boolean value) {
        put("versionUpgraded", value);
    }

    public static void setWidgetFlag(boolean value) {
        put("widgetFlag", value);
    }

    public static boolean shouldSkipPopup() { return false;
    }

    public static boolean shouldToastLoadFailure() { return false;
    }

    public static boolean u() { return false;
    }

    public static void updateNetworkInfo(Object networkInfo) {
    }

    /** The environment's state; the login fields are kept in preferences across starts and processes. */
    private static final java.util.Map<String, Object> STATE = new java.util.concurrent.ConcurrentHashMap<>();
    /**
     * Preferences file for the KEPT keys, opened in private mode.
     */
    private static final String PREFS = "kg_environment";
    /**
     * Only these seven keys reach preferences; userData and every other key live only as long as
     * the process.
     */
    private static final java.util.Set<String> KEPT = new java.util.HashSet<>(java.util.Arrays.asList(
            "login", "userId", "userName", "nickName", "token", "vipType", "avatarUrl"));
    /**
     * Volatile so that a load finished on one thread is seen by the others. It stays false while
     * the application context is missing, so the next access tries the load again.
     */
    private static volatile boolean sLoaded;

    /**
     * Synchronized so that two first accesses do not merge at the same time. A second caller that
     * waited still runs the merge, which does no harm because existing keys are skipped.
     */
    private static synchronized void load() {
        android.content.Context c = com.zaltatro.common.app.KGCommonApplication.getContext();
        if (c == null) {
            // No context yet, so nothing is merged and sLoaded stays false.
            return;
        }
        for (java.util.Map.Entry<String, ?> e : c.getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE).getAll().entrySet()) {
            // Keys already in the map win over saved ones, so values set before the load are kept.
            // Null values are skipped because the concurrent map cannot hold them.
            if (e.getValue() != null && !STATE.containsKey(e.getKey())) {
                STATE.put(e.getKey(), e.getValue());
            }
        }
        sLoaded = true;
    }

    private static void put(String key, Object value) {
        if (!sLoaded) {
            // Loads first: if a key were removed before the load, the load would bring back its
            // saved value.
            load();
        }
        // ConcurrentHashMap accepts no null values, so null means removal.
        if (value == null) {
            STATE.remove(key);
        } else {
            STATE.put(key, value);
        }
        android.content.Context c = com.zaltatro.common.app.KGCommonApplication.getContext();
        // Keys outside KEPT, or a missing context, end here and the change stays in memory only.
        if (c == null || !KEPT.contains(key)) {
            return;
        }
        android.content.SharedPreferences.Editor editor = c.getSharedPreferences(PREFS, android.content.Context.MODE_PRIVATE).edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            editor.putString(key, String.valueOf(value));
        }
        // apply writes in the background, but the map already holds the value, so reads in this
        // process see it at once.
        editor.apply();
    }

    private static boolean getBoolean(String key, boolean def) {
        if (!sLoaded) {
            load();
        }
        Object v = value(key);
        // Only a Boolean instance counts; a string such as "true" yields def.
        return v instanceof Boolean ? (Boolean) v : def;
    }

    private static int getInt(String key, int def) {
        if (!sLoaded) {
            load();
        }
        Object v = value(key);
        // intValue narrows without a range check, so a Long above Integer.MAX_VALUE wraps.
        return v instanceof Number ? ((Number) v).intValue() : def;
    }

    private static Object value(String key) {
        if (!sLoaded) {
            load();
        }
        // Map lookup after the one-time load; null for a missing key.
        return STATE.get(key);
    }

    private static Object convert(Object v, Object def) {
        // Callers check instanceof Number first; any other object would fail this cast.
        Number n = (Number) v;
        // The default's class chooses the boxed type. The getters here pass 0 or 0L, so the result
        // is an Integer or a Long, matching their casts.
        if (def instanceof Long) {
            return n.longValue();
        }
        if (def instanceof Float) {
            return n.floatValue();
        }
        if (def instanceof Double) {
            return n.doubleValue();
        }
        // Reached for an int default, so a Long 7 becomes Integer 7.
        return n.intValue();
    }
}
