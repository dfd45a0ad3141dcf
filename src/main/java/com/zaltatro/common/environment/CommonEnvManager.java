/*
 * Static shortcuts to the signed-in user's id, vip type, online state and login state in
 * EnvironmentHelper, plus network checks that pass the application context to NetworkUtils. Every
 * setter except setUserToken has an empty body.
 */
package com.zaltatro.common.environment;

public class CommonEnvManager {
    public static long getUserId() {
        return EnvironmentHelper.getUserId();
    }

    public static int getVipType() {
        return EnvironmentHelper.getVipType();
    }

    public static boolean isLogin() {
        return EnvironmentHelper.isLogin();
    }

    public static boolean isNetworkAvailable() {
        return com.zaltatro.common.utils.NetworkUtils.isNetworkAvailable(com.zaltatro.common.app.KGCommonApplication.getContext());
    }

    public static boolean isOnline() {
        // True when no online value has been stored in this process.
        return EnvironmentHelper.isOnline();
    }

    public static boolean isVip() {
        return EnvironmentHelper.isVip();
    }

    public static boolean isWifi() {
        return com.zaltatro.common.utils.NetworkUtils.isWifi(com.zaltatro.common.app.KGCommonApplication.getContext());
    }

    public static void requestAddToFavourite() {
    }

    public static void setPageState(int pageState) {
    }

    public static void setUseKGFmPlayer(boolean useKGFmPlayer) {
    }

    public static void setUserToken(CharSequence userToken) {
        // The token is stored as a String; null removes it from memory and from the saved
        // preferences.
        EnvironmentHelper.setUserToken(userToken == null ? null : userToken.toString());
    }

    public static void setYoungMode(int youngMode) {
    }
}
