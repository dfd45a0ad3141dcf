package com.zaltatro.android.common.source;

/** Where a song list was played from, as the web pages and the statistics name it. */
public class MusicSource {

    public static final String KEY_NAME = "music_source";
    public static final String RECENT_PLAY = "recent_play";
}
