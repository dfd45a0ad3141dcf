package com.zaltatro.android.common.utils;

/** Turns a seek bar's drop point into the position to seek to, within what has been buffered. */
public class SeekPositionUtil {

    /**
     * @param totalDuration  the song's length in ms
     * @param seekPosition   where the user let go, in ms
     * @param bufferedRatio  the buffered share of the song, 0 to 1 (0 when nothing streams)
     * @return the seek position, held at the end of the buffered part while the song streams
     */
    public static long calculate(long totalDuration, long seekPosition, float bufferedRatio) {
        long buffered = (long) (totalDuration * bufferedRatio);
        if (bufferedRatio > 0 && seekPosition > buffered) {
            return buffered;
        }
        return seekPosition;
    }
}
