package com.zaltatro.android.netmusic;

/** The kinds of source that a live bubble names: 1 is a song (music), the others are rooms. */
public class FxSourceTypeUtil {
    public static final int SOURCE_MUSIC = 1;

    public static boolean isMusicSource(int sourceType) {
        return sourceType == SOURCE_MUSIC;
    }
}
