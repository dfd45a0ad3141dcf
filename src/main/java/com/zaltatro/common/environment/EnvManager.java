/*
 * Forwards user id and login state to EnvironmentHelper. The id is cast to int, which keeps its
 * low 32 bits, and getUserInfo returns null.
 */
package com.zaltatro.common.environment;

public class EnvManager {
    public static int getUserId() {
        return (int) EnvironmentHelper.getUserId();
    }

    public static Object[] getUserInfo(int userId) { return null;
    }

    public static boolean isLoggedIn() {
        return EnvironmentHelper.isLoggedIn();
    }
}
