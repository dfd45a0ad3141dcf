package com.zaltatro.android.app.tabting.card;

import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

/** The listen tab's record of where a card's action came from (its module and how it was reached). */
public class TingMainFragmentX {

    public static void recordSource(String module, String from) {
        StatisticsReporter.report(new EasyTraceTask2(EasyTraceIds.MODULE_TYPE_STAT).setSvar1(module).setSvar2(from));
    }
}
