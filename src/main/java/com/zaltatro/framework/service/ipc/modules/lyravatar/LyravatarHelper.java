package com.zaltatro.framework.service.ipc.modules.lyravatar;

import com.zaltatro.framework.service.ipc.core.lyric.LyricOffsetUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * The lyric of the song in play, for the lyric menu: its key and offsets.
 */
public class LyravatarHelper {

    /** The key the lyric of the song in play is kept under: its hash. */
    public static String getCurrentKey() {
        return PlaybackServiceUtil.getCurrentHashvalue();
    }

    public static long getLyricOffset() {
        return LyricOffsetUtil.getLyricOffset();
    }

    /** The move not yet applied to the offset. */
    public static long getExtraOffset() {
        return LyricOffsetUtil.getAdjustOffset();
    }
}
