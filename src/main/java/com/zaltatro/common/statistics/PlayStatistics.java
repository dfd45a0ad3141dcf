/*
 * Each call sends one trace task tagged with the PLAY_STATE ids, carrying the state as text in its
 * svar1 field.
 */
package com.zaltatro.common.statistics;

import com.zaltatro.common.statistics.trace.StatisticsReporter;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

/** Reports a change of the play state (playing or paused). */
public class PlayStatistics {

    public static final EasyTraceIds PLAY_STATE = new EasyTraceIds(32832, "", "统计", "play state");

    /**
     * true becomes "1" and false "0", so report(true) sends a task with svar1 = "1".
     */
    public static void report(boolean playing) {
        StatisticsReporter.report(new EasyTraceTask2(PLAY_STATE).setSvar1(playing ? "1" : "0"));
    }
}
