package com.zaltatro.android.netmusic.radio.runner;

import android.os.Build;

/**
 * The pace run mode: on devices whose system keeps the app from GPS locations (Huawei's), a run
 * is measured by pace instead.
 */
public class RunnerModeHelper {

    public static boolean isSupported() {
        String maker = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        return maker.contains("huawei") || maker.contains("honor");
    }
}
