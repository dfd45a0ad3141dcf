package com.zaltatro.android.useraccount.utils;

/** The sign-in pages' state for a run (a sign-in under way); released with the main screen. */
public class UserAccountUtils {

    private static boolean loginRunning;

    public static void setLoginRunning(boolean value) {
        loginRunning = value;
    }

    public static void release() {
        loginRunning = false;
    }
}
