package com.zaltatro.svapm;

import com.zaltatro.svapm.util.log.ApmLog;

/**
 * The short-video player's performance figures for one source module (its stream's bit rate and
 * codec, how often it stalled, how long a step took). The monitoring service that gathers them is
 * not part of this app, so each figure is written to the log.
 */
public class ApmReporter {

    private static final String TAG = "SvApm";

    public void report(int moduleId, long bitrate, boolean isH265, String comment) {
        ApmLog.info(TAG, "module=" + moduleId + " bitrate=" + bitrate + " h265=" + isH265 + " " + comment);
    }

    public void reportBufferCount(int moduleId, int bufferCount) {
        ApmLog.info(TAG, "module=" + moduleId + " buffering=" + bufferCount);
    }

    public static void reportCostTime(int moduleId, long costTimeMs, boolean isVideo) {
        ApmLog.info(TAG, "module=" + moduleId + " cost=" + costTimeMs + "ms video=" + isVideo);
    }
}
