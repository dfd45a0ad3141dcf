/*
 * Static account and membership queries that pass straight through to EnvironmentHelper, so they
 * read the same shared state as the other classes in this package. Several methods instead give
 * fixed answers (null, 0 or false), and several setters do nothing, without touching that state.
 * Paired names such as getVipEndDate and getVipEndTime, or isLoggedIn and isLogin, read the same
 * stored key.
 */
package com.zaltatro.common.environment;

public class CommonEnv {
    public static String getChildVipEndTime() { return null;
    }

    public static com.zaltatro.common.userinfo.entity.UserInfo getLoginInfo() {
        return EnvironmentHelper.getLoginInfo();
    }

    public static String getMusicEndDate() {
        return EnvironmentHelper.getMusicPackEndTime();
    }

    public static int getMusicPackCount() { return 0;
    }

    public static Object getMusicPackType() { return null;
    }

    public static Object getMusicPackageEndTime() {
        // Same value as getMusicEndDate, typed as Object.
        return EnvironmentHelper.getMusicPackEndTime();
    }

    public static int getMusicPackageType() { return 0;
    }

    public static String getNickName() {
        return EnvironmentHelper.getNickname();
    }

    public static long getUserId() {
        return EnvironmentHelper.getUserId();
    }

    public static String getUserPic() {
        // EnvironmentHelper.getUserAvatar reads the userAvatar key, which is distinct from the
        // avatarUrl key that setUserData stores.
        return EnvironmentHelper.getUserAvatar();
    }

    public static String getVipEndDate() {
        return EnvironmentHelper.getVipEndTime();
    }

    public static Object getVipEndTime() {
        return EnvironmentHelper.getVipEndTime();
    }

    public static int getVipType() {
        return EnvironmentHelper.getVipType();
    }

    public static boolean hasOtherPrivilege() { return false;
    }

    public static boolean isLoggedIn() {
        return EnvironmentHelper.isLoggedIn();
    }

    public static boolean isLogin() {
        return EnvironmentHelper.isLogin();
    }

    public static boolean isLuxuryMusicPack() { return false;
    }

    public static boolean isMusicPackUser() {
        return EnvironmentHelper.isMusicPackageUser();
    }

    public static boolean isOnlineMode() {
        return EnvironmentHelper.isOnlineMode();
    }

    public static boolean isSuperVip() { return false;
    }

    public static boolean isVip() {
        // True only when the stored vip type is a number above 0.
        return EnvironmentHelper.isVip();
    }

    public static void setPlayWhenPrepared(boolean playWhenPrepared) {
    }

    /**
     * Empty: the user passed here is not stored, and EnvironmentHelper's state is unchanged.
     */
    public static void setUserData(com.zaltatro.common.useraccount.entity.UserData userData) {
    }

    public static boolean shouldShowFxDialog() { return false;
    }

    public static void updateVipData(com.zaltatro.common.useraccount.entity.UserData userData) {
    }
}
