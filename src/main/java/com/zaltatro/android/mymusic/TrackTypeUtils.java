package com.zaltatro.android.mymusic;

/**
 * The age of a song signal that the personal FM sends with it (its track type): how long ago the song was added,
 * played or recommended. Times come in seconds or milliseconds.
 */
public class TrackTypeUtils {
    public static final int TRACK_UNKNOWN = 0;
    public static final int TRACK_WEEK = 1;
    public static final int TRACK_MONTH = 2;
    public static final int TRACK_OLDER = 3;

    private static final long DAY = 24 * 3600 * 1000L;

    public static int fromTime(long time) {
        if (time <= 0) {
            return TRACK_UNKNOWN;
        }
        long millis = time < 100000000000L ? time * 1000 : time;
        long age = System.currentTimeMillis() - millis;
        if (age <= 7 * DAY) {
            return TRACK_WEEK;
        }
        return age <= 30 * DAY ? TRACK_MONTH : TRACK_OLDER;
    }
}
