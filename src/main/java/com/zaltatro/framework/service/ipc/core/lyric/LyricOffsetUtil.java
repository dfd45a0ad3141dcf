package com.zaltatro.framework.service.ipc.core.lyric;

import com.zaltatro.framework.service.util.PlaybackServiceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The lyric offset of the song in play, which the player menu moves earlier or later: a move is
 * gathered first and then applied to the song's offset, each song keeping its own.
 */
public class LyricOffsetUtil {

    private static final Map<String, Long> offsets = new HashMap<>();
    private static long adjust;
    private static boolean offsetChanged;

    private static String songKey() {
        String hash = PlaybackServiceUtil.getCurrentHashvalue();
        return hash == null ? "" : hash;
    }

    /** Moves the lyric by delta ms, not yet applied. */
    public static synchronized void adjustOffset(long delta) {
        adjust += delta;
        offsetChanged = true;
    }

    /** Adds the gathered move to the song's offset. */
    public static synchronized void applyOffset() {
        offsets.put(songKey(), getLyricOffset() + adjust);
        adjust = 0;
    }

    public static synchronized void setOffsetChanged(boolean changed) {
        offsetChanged = changed;
    }

    /** Back to the lyric's own timing. */
    public static synchronized void resetOffset() {
        offsets.remove(songKey());
        adjust = 0;
        offsetChanged = true;
    }

    public static synchronized long getLyricOffset() {
        Long offset = offsets.get(songKey());
        return offset == null ? 0 : offset;
    }

    /** The move gathered and not yet applied. */
    public static synchronized long getAdjustOffset() {
        return adjust;
    }

    public static long getCurrentPosition() {
        return PlaybackServiceUtil.getCurrentPosition();
    }
}
