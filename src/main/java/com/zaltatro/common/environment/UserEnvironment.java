/*
 * Static entry points for the current user's details and login and online state. Most calls pass
 * straight through to EnvironmentHelper and return its answer unchanged; getMType and getUserLevel
 * instead answer fixed values, false and 0.
 */
package com.zaltatro.common.environment;

public class UserEnvironment {
    public static Object getLoginUserInfo() {
        return EnvironmentHelper.getUserInfo();
    }

    public static boolean getMType() { return false;
    }

    public static CharSequence getNickName() {
        return EnvironmentHelper.getNickName();
    }

    public static String getToken() {
        return EnvironmentHelper.getUserToken();
    }

    public static long getUserId() {
        return EnvironmentHelper.getUserId();
    }

    public static int getUserLevel() { return 0;
    }

    public static String getUserName() {
        return EnvironmentHelper.getUserName();
    }

    public static int getVipLevel() {
        return EnvironmentHelper.getVipLevel();
    }

    public static int getVipType() {
        return EnvironmentHelper.getVipType();
    }

    /**
     * isLoggedIn and isLogin read two separate EnvironmentHelper methods, as do isOnline and
     * isOnlineMode, so pick the one whose helper method the caller needs.
     */
    public static boolean isLoggedIn() {
        return EnvironmentHelper.isLoggedIn();
    }

    public static boolean isLogin() {
        return EnvironmentHelper.isLogin();
    }

    public static boolean isNewUser() {
        return EnvironmentHelper.isNewUser();
    }

    public static boolean isOnline() {
        return EnvironmentHelper.isOnline();
    }

    public static boolean isOnlineMode() {
        return EnvironmentHelper.isOnlineMode();
    }

    public static boolean isVip() {
        return EnvironmentHelper.isVip();
    }
}
