/*
 * Constants of one counted feature each, built on StatisticsTask; the private constructor keeps
 * the set to those declared here.
 */
package com.zaltatro.common.statistics;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/** The settings pages' features, counted when used. */
public class StatisticsType extends StatisticsTask<StatisticsType> {

    public static final StatisticsType NETWORKTEST = new StatisticsType(new EasyTraceIds(32823, "", "统计", "network test"));

    private StatisticsType(EasyTraceIds ids) {
        super(ids);
    }
}
