package com.zaltatro.framework.audioad.util;

/**
 * Whether a tap on the playing audio ad asked for the player page: the ad page sets it, and
 * pages that close while an ad plays open the player page for it.
 */
public class AudioAdClickState {

    private static volatile boolean showPlayPage;

    public static void setNeedShowPlayPage(boolean need) {
        showPlayPage = need;
    }

    public static boolean needShowPlayPage() {
        return showPlayPage && AudioAdUtils.getCurrentAdInfo() != null;
    }
}
