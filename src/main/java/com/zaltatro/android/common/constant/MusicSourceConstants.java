package com.zaltatro.android.common.constant;

/** Music sources that a listed song carries. */
public class MusicSourceConstants {
    public static final int DEFAULT_SOURCE = CommonConstants.DEFAULT_MUSIC_SOURCE;
}
