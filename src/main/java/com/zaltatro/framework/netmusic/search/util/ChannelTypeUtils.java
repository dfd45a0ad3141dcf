package com.zaltatro.framework.netmusic.search.util;

/** The kinds of album that a search row names: album type 2 is an audiobook (a radio of the listen tab). */
public class ChannelTypeUtils {

    public static final int ALBUM_TYPE_AUDIOBOOK = 2;

    public static boolean isAudioBook(int albumType) {
        return albumType == ALBUM_TYPE_AUDIOBOOK;
    }
}
