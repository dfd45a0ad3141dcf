package com.zaltatro.android.app.tabting.x.helper;

/** The listen tab's card sizes. */
public class CardConfig {
    /** The short-video card shows this many videos, and only when it has that many. */
    public static final int SHORT_VIDEO_COUNT = 6;
}
