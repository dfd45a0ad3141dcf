package com.zaltatro.common.environment;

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
    }

    public static String getAccountWhitelist() { return null;
    }

    public static int getAppType() { return 0;
    }

    public static String getAreaCode() { return null;
    }

    public static int getAvailableCount() { return 0;
    }

    public static CharSequence getAvatarUrl() { return null;
    }

    public static long getBackgroundStartTime() { return 0;
    }

    public static String getBalance() { return null;
    }

    public static int getBlockCount() { return 0;
    }

    public static int getCoin() { return 0;
    }

    public static Object getCurrentUser() { return null;
    }

    public static String getDefaultName() { return null;
    }

    public static int getDefaultSourceId() { return 0;
    }

    public static void getDownloadLimit() {
    }

    public static String getEnvValue() { return null;
    }

    public static String getExpireTime() { return null;
    }

    public static String getExpireTimeText() { return null;
    }

    public static int getFreeCount() { return 0;
    }

    public static String getKgId() { return null;
    }

    public static long getLockScreenPlayStartTime() { return 0;
    }

    public static long getLockScreenStartTime() { return 0;
    }

    public static Object getLoginInfo() { return null;
    }

    public static Object getLoginTime() { return null;
    }

    public static int getLoginType() { return 0;
    }

    public static long getMVipType() { return 0;
    }

    public static String getMusicPackEndTime() { return null;
    }

    public static Object getNetworkType() { return null;
    }

    public static CharSequence getNickName() { return null;
    }

    public static Object getNickname() { return null;
    }

    public static Object getNormalVolume() { return null;
    }

    public static int getOldFlag() { return 0;
    }

    public static int getOnboardEqState() { return 0;
    }

    public static JSONTokener getOverseasJson() { return null;
    }

    public static int getPackageStatus() { return 0;
    }

    public static Object getPaySource() { return null;
    }

    public static int getPlayTimingStartMark() { return 0;
    }

    public static int getQuality() { return 0;
    }

    public static int getRemainCount() { return 0;
    }

    public static int getRemainingQuota() { return 0;
    }

    public static int getSpecialPlayMode() { return 0;
    }

    public static long getToken() { return 0;
    }

    public static Object getTraceSvar3() { return null;
    }

    public static String getUserAvatar() { return null;
    }

    public static Object getUserData() { return null;
    }

    public static long getUserId() { return 0;
    }

    public static String getUserImageUrl() { return null;
    }

    public static Object getUserInfo() { return null;
    }

    public static String getUserLabel(long p0) { return null;
    }

    public static String getUserName() { return null;
    }

    public static Object getUserTag(long p0) { return null;
    }

    public static String getUserToken() { return null;
    }

    public static String getUsername() { return null;
    }

    public static String getVipEndTime() { return null;
    }

    public static int getVipLevel() { return 0;
    }

    public static int getVipType() { return 0;
    }

    public static boolean hasFeePrivilege() { return false;
    }

    public static boolean hasLoginState() { return false;
    }

    public static boolean hasOfflineFeePrivilege() { return false;
    }

    public static boolean hasSkinPrivilege() { return false;
    }

    public static boolean isAutoDownloadDisabled() { return false;
    }

    public static boolean isAutoPlayDisabled() { return false;
    }

    public static boolean isBindPhone() { return false;
    }

    public static boolean isCarMode() { return false;
    }

    public static boolean isChinaNetTrafficOn() { return false;
    }

    public static boolean isCloudEnabled() { return false;
    }

    public static boolean isConfigUpdaterStarted() { return false;
    }

    public static boolean isConnected() { return false;
    }

    public static boolean isCopyrightAllowed() { return false;
    }

    public static boolean isCourseEntryEnabled() { return false;
    }

    public static boolean isDownloadRestricted() { return false;
    }

    public static boolean isEnabled() { return false;
    }

    public static boolean isFeeUserTipsEnabled() { return false;
    }

    public static boolean isFirstResultActionTraced() { return false;
    }

    public static boolean isFirstStart() { return false;
    }

    public static boolean isFlowAuthDisabled() { return false;
    }

    public static boolean isForceLogin() { return false;
    }

    public static boolean isForeground() { return false;
    }

    public static boolean isFreeQuotaAvailable() { return false;
    }

    public static boolean isKingCardEnabled() { return false;
    }

    public static boolean isLocalFavMode() { return false;
    }

    public static boolean isLoggedIn() { return false;
    }

    public static boolean isLogin() { return false;
    }

    public static boolean isLoginReportEnabled() { return false;
    }

    public static boolean isLoginSuccess() { return false;
    }

    public static boolean isMobileDataAllowed() { return false;
    }

    public static boolean isMusicPackage() { return false;
    }

    public static boolean isMusicPackageUser() { return false;
    }

    public static boolean isNetworkConnected() { return false;
    }

    public static boolean isNewUser() { return false;
    }

    public static boolean isOemMode() { return false;
    }

    public static boolean isOnline() { return false;
    }

    public static boolean isOnlineMode() { return false;
    }

    public static boolean isParentalModeEnabled() { return false;
    }

    public static boolean isParentalModeLocked() { return false;
    }

    public static boolean isPlaybackActive() { return false;
    }

    public static boolean isPlaying() { return false;
    }

    public static boolean isResetPending() { return false;
    }

    public static boolean isRestricted() { return false;
    }

    public static boolean isRestrictedMode() { return false;
    }

    public static boolean isResultActionTraced() { return false;
    }

    public static boolean isServiceConnected() { return false;
    }

    public static boolean isSingleLimit() { return false;
    }

    public static boolean isSpecialAccount() { return false;
    }

    public static boolean isStartPlayShown() { return false;
    }

    public static boolean isTeenMode() { return false;
    }

    public static boolean isUserLoggedIn() { return false;
    }

    public static boolean isUserLogin() { return false;
    }

    public static boolean isUserOnline() { return false;
    }

    public static boolean isVip() { return false;
    }

    public static boolean isVipSupported() { return false;
    }

    public static boolean isVipUser() { return false;
    }

    public static boolean isYoungModeEnabled() { return false;
    }

    public static boolean isYoungModeExpired() { return false;
    }

    public static boolean isYoungModeOpen() { return false;
    }

    public static void loadUserData() {
    }

    public static void m(int p0) {
    }

    public static void resetCounter() {
    }

    public static void saveAvatarUrl(String p0) {
    }

    public static void saveNickname(String p0) {
    }

    public static void saveUserData(Object p0) {
    }

    public static void setAdDialogShowing(boolean p0) {
    }

    public static void setAutoLogin(boolean p0) {
    }

    public static void setBackgroundStartTime(long p0) {
    }

    public static void setBluetoothDeviceName(String p0) {
    }

    public static void setBluetoothName(String p0) {
    }

    public static void setChinaNetTrafficOn(boolean p0) {
    }

    public static void setCommonStatHit(Object p0) {
    }

    public static void setConfigUpdaterStarted(boolean p0) {
    }

    public static void setConfigUpdating(boolean p0) {
    }

    public static void setCoverInstall(boolean p0) {
    }

    public static void setCurrentPageType(int p0) {
    }

    public static void setDownloading(boolean p0) {
    }

    public static void setDriveModeEntered(boolean p0) {
    }

    public static void setFeeDialogShowing(boolean p0) {
    }

    public static void setFeeInfo(String p0) {
    }

    public static void setFirstResultActionTraced(boolean p0) {
    }

    public static void setFmPageState(int p0) {
    }

    public static void setFontId(int p0) {
    }

    public static void setForegroundStartTime(long p0) {
    }

    public static void setFreeFlow(boolean p0) {
    }

    public static void setFunnelSource(int p0) {
    }

    public static void setFunnelSourceId(int p0) {
    }

    public static void setLockScreenPlayStartTime(long p0) {
    }

    public static void setLockScreenShowing(boolean p0) {
    }

    public static void setLockScreenStartTime(long p0) {
    }

    public static void setLoggedIn(boolean p0) {
    }

    public static void setLoginAccount(String p0) {
    }

    public static void setModuleSourceId(int p0) {
    }

    public static void setNewRegister(boolean p0) {
    }

    public static void setNickName(String p0) {
    }

    public static void setOfflineMode(boolean p0) {
    }

    public static void setOldVersionCode(int p0) {
    }

    public static void setPageId(int p0) {
    }

    public static void setPlayerScene(int p0, Object p1) {
    }

    public static void setPlayingChannelKey(Object p0) {
    }

    public static void setResetPending(boolean p0) {
    }

    public static void setResultActionTraced(boolean p0) {
    }

    public static void setSimInfo(Object p0) {
    }

    public static void setSourceId(int p0) {
    }

    public static void setStartPlayShown(boolean p0) {
    }

    public static void setStatSent(boolean p0) {
    }

    public static void setTempLogin(boolean p0) {
    }

    public static void setToken(String p0) {
    }

    public static void setUpdateDialogShowing(boolean p0) {
    }

    public static void setUserAccount(String p0) {
    }

    public static void setUserData(Object p0) {
    }

    public static void setUserId(long p0) {
    }

    public static void setUserLoginState(boolean p0) {
    }

    public static void setUserMusicType(int p0) {
    }

    public static void setUserName(String p0) {
    }

    public static void setUserPicture(Object p0) {
    }

    public static void setUserToken(String p0) {
    }

    public static void setVersionUpgraded(boolean p0) {
    }

    public static void setWidgetFlag(boolean p0) {
    }

    public static boolean shouldSkipPopup() { return false;
    }

    public static boolean shouldToastLoadFailure() { return false;
    }

    public static boolean u() { return false;
    }

    public static void updateNetworkInfo(Object p0) {
    }
}
