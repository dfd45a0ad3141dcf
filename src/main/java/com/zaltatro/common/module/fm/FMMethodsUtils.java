package com.zaltatro.common.module.fm;

/** Fills the radio data: a full reload, or only what is not cached yet. */
public class FMMethodsUtils {

    private static boolean loaded;

    public static synchronized void initData(boolean force) {
        if (loaded && !force) {
            return;
        }
        FmDataCache.reload();
        loaded = true;
    }
}
