package com.zaltatro.common.stats;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/** Usage counts of the app's parts, reported through the statistics manager. */
public class StatisticsType extends StatisticsTask<StatisticsType> {

    public static final StatisticsType FM = new StatisticsType(new EasyTraceIds(32821, "", "统计", "fm use"));

    private StatisticsType(EasyTraceIds ids) {
        super(ids);
    }
}
