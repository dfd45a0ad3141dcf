package com.zaltatro.android.common.constant;

/** The tags of where a song was picked from. */
public class SourceTags {

    public static final String RECENT_PLAY = "最近播放";
}
