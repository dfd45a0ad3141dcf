package com.zaltatro.android.common.constant;

/** The module that a song was played from, as the play statistics name it. */
public class ModuleIds {

    public static final String LIST_SOURCE = "歌单";
    public static final String SONG_SOURCE = "单曲";
}
