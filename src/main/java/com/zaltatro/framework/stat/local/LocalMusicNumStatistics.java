/*
 * Wraps one trace id and the caller's context: each report call builds a fresh trace task from
 * them and passes it to the statistics reporter, so one call sends one event.
 */
package com.zaltatro.framework.stat.local;

import android.content.Context;

import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

/** Reports how many local songs the user has (once a day, its caller decides). */
public class LocalMusicNumStatistics {

    public static final EasyTraceIds LOCAL_MUSIC_NUM = new EasyTraceIds(32822, "", "统计", "local music count");

    private final Context context;

    public LocalMusicNumStatistics(Context context) {
        this.context = context;
    }

    /**
     * The count travels as decimal text, e.g. 42 goes out as "42".
     */
    public void report(int count) {
        StatisticsReporter.report(new EasyTraceTask2(context, LOCAL_MUSIC_NUM).setSvar1(String.valueOf(count)));
    }
}
