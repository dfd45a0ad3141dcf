package com.zaltatro.common.module;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/** The parts that open as modules of their own (the song transfer screen), counted when used. */
public class StatisticsType extends StatisticsTask<StatisticsType> {

    public static final StatisticsType TRANSFER = new StatisticsType(new EasyTraceIds(32822, "", "统计", "transfer use"));

    private StatisticsType(EasyTraceIds ids) {
        super(ids);
    }
}
