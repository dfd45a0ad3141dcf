/*
 * Forwards user id, login and online-mode queries to EnvironmentHelper; getUserStatLabel returns
 * null for any id.
 */
package com.zaltatro.common.environment;

public class CommonEnvironment {
    public static long getUserId() {
        return EnvironmentHelper.getUserId();
    }

    public static String getUserStatLabel(long userId) { return null;
    }

    public static boolean isLoggedIn() {
        return EnvironmentHelper.isLoggedIn();
    }

    public static boolean isOnlineMode() {
        return EnvironmentHelper.isOnlineMode();
    }
}
