package com.zaltatro.android.netmusic.discovery.flow.zone.utils;

import com.zaltatro.common.utils.DisplayUtils;

/** The sizes that the music zone's video covers are loaded at: the cover's height is 9/16 of the screen's width. */
public class ZoneImageSizes {

    public static int getCoverWidth() {
        return DisplayUtils.getScreenWidth(com.zaltatro.common.app.KGCommonApplication.getContext());
    }

    public static int getCoverHeight() {
        return getCoverWidth() * 9 / 16;
    }

    /** The width of a cover of the source's aspect at the given height (the full width for an unknown source). */
    public static int calcCoverWidth(int sourceWidth, int sourceHeight, int height) {
        if (sourceWidth <= 0 || sourceHeight <= 0) {
            return getCoverWidth();
        }
        return (int) ((long) height * sourceWidth / sourceHeight);
    }
}
