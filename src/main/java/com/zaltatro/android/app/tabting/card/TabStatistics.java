package com.zaltatro.android.app.tabting.card;

import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

/** A tap on a listen-tab card's "more" area, reported with the card's module and where it was tapped. */
public class TabStatistics {

    public static void report(String module, String extra) {
        StatisticsReporter.report(new EasyTraceTask2(EasyTraceIds.MODULE_TYPE_STAT).setSvar1(module).setSvar2(extra));
    }
}
