package com.zaltatro.common.preferences;

public class LaunchPrefs {
    public static boolean hasLaunchedBefore() { return false;
    }
}
