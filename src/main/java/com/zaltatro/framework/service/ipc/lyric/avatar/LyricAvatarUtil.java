package com.zaltatro.framework.service.ipc.lyric.avatar;

import com.zaltatro.framework.service.ipc.bridge.lyric.PlaybackLatency;
import com.zaltatro.framework.service.ipc.core.lyric.LyricOffsetUtil;
import com.zaltatro.framework.service.util.PlaybackServiceUtil;

/**
 * The lyric and avatar state of the song in play, for the personal FM page.
 */
public class LyricAvatarUtil {

    public static long getLyricOffset() {
        return LyricOffsetUtil.getLyricOffset();
    }

    public static long getAdjustOffset() {
        return LyricOffsetUtil.getAdjustOffset();
    }

    public static long getDelayOffset() {
        return PlaybackLatency.getOutputLatency() + PlaybackLatency.getDeviceLatency();
    }

    /** The hash of the song whose avatar shows. */
    public static String getCurrentHash() {
        return PlaybackServiceUtil.getCurrentHashvalue();
    }
}
