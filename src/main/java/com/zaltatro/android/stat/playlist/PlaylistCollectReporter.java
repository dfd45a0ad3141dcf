package com.zaltatro.android.stat.playlist;

import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

/** Tells the statistics line that a playlist which asks for it was collected by the user. */
public class PlaylistCollectReporter {
    static final EasyTraceIds PLAYLIST_COLLECT = new EasyTraceIds(30999, "", "统计", "playlist collect");

    public static void report(long reportId, int reportSource, int statType) {
        StatisticsReporter.report(new EasyTraceTask2(PLAYLIST_COLLECT)
                .setIvar1(String.valueOf(reportId))
                .setIvarr2(String.valueOf(reportSource))
                .setIvar3(String.valueOf(statType)));
    }
}
