package com.zaltatro.svplayer.media.player.common;

import com.zaltatro.svplayer.media.common.SourceInfo;

import java.util.List;

/**
 * Maps a frame's time in its source onto the play list's one timeline: the played parts of the
 * sources before it, then the frame's time from its source's start.
 */
public class PtsUtils {

    public static long toUnityPts(long ptsUs, List<SourceInfo> sourceInfos, int index) {
        long before = 0;
        for (int i = 0; i < index && i < sourceInfos.size(); i++) {
            before += (long) (sourceInfos.get(i).mDurationS * 1000 * 1000);
        }
        long startUs = (long) (sourceInfos.get(index).mStartTimeS * 1000 * 1000);
        return before + Math.max(0, ptsUs - startUs);
    }
}
