package com.zaltatro.framework.service.ipc.bridge.lyric;

import com.zaltatro.framework.service.ipc.core.lyric.LyricOffsetUtil;

/**
 * What the lyric adds to the play position to stay with what is heard. The player core here is
 * android.media.MediaPlayer, whose position is already the one heard, so output and device add
 * nothing; the extra is the song's lyric offset.
 */
public class PlaybackLatency {

    public static long getOutputLatency() {
        return 0;
    }

    public static long getExtraLatency() {
        return LyricOffsetUtil.getLyricOffset();
    }

    public static long getDeviceLatency() {
        return 0;
    }
}
