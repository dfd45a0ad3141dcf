package com.zaltatro.framework.mymusic.cloudtool;

/**
 * Whether the cloud lists are being read: the whole read ("real" loading) and the read of the
 * favourites list alone. Pages that show the favourites wait while either runs.
 */
public class CloudLoadState {

    private static volatile boolean realLoading;
    private static volatile boolean favLoading;

    public static boolean isRealLoading() {
        return realLoading;
    }

    public static boolean isFavLoading() {
        return favLoading;
    }
}
