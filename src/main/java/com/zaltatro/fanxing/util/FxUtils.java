package com.zaltatro.fanxing.util;

/** Live list settings. */
public class FxUtils {

    /** Up to this distance (km) a room card shows how far the room is; beyond it, the room's city. */
    public static int getDistanceThreshold() {
        return 100;
    }

    /** Whether every user counts as in the gray release of the live notices (a test build's switch; off). */
    public static boolean isForceGray() {
        return false;
    }

    /** Whether a room card says that the user watched the room lately. */
    public static boolean canShowRecentlyWatched() {
        return true;
    }

    /** The live list's name for canShowRecentlyWatched. */
    public static boolean isRecentlyWatchedEnabled() {
        return canShowRecentlyWatched();
    }
}
