package com.zaltatro.android.app.player.domain.func.record;

import android.os.SystemClock;

import com.zaltatro.android.app.player.domain.func.equalizer.PlaybackTimingStats;
import com.zaltatro.android.app.player.shortvideo.entity.SliceListEntity;
import com.zaltatro.common.apm.report.error.ApmError;

import retrofit2.Response;

/**
 * Times the fetch of a song's slice list and hands its outcome to PlaybackTimingStats, with the
 * time the fetch took since startRecord.
 */
public class PlayRecordReporter {

    private static long startTime;

    public static void startRecord() {
        startTime = SystemClock.elapsedRealtime();
        PlaybackTimingStats.startSliceTiming();
    }

    public static void recordResponse(Response<SliceListEntity> response, long mixId) {
        PlaybackTimingStats.reportSliceResult(response, elapsed());
    }

    public static void recordResult(boolean success, ApmError error, long mixId) {
        PlaybackTimingStats.endSliceTiming(success, error, elapsed());
    }

    private static long elapsed() {
        return SystemClock.elapsedRealtime() - startTime;
    }
}
