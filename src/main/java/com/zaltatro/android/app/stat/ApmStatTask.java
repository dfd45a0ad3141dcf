package com.zaltatro.android.app.stat;

import com.zaltatro.common.statistics.report.StatisticsReporter;
import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/** One performance figure of a page (its APM type id and value), sent to the statistics server. */
public class ApmStatTask extends StatisticsTask<ApmStatTask> {

    public ApmStatTask(String typeId) {
        super(new EasyTraceIds(Integer.parseInt(typeId), "", "APM", "apm " + typeId));
    }

    public ApmStatTask setValue(int value) {
        return setIvar1(String.valueOf(value));
    }

    public void send() {
        StatisticsReporter.report(this);
    }
}
