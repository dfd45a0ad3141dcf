package com.zaltatro.framework.statistics.kpi;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.kpi.entity.KpiEntry;

/**
 * A fee dialog entry's outcome: success (fs), else its error code (ivar1).
 */
public class KpiEntryEvent extends StatisticsTask<KpiEntryEvent> {

    public KpiEntryEvent(KpiEntry entity) {
        super(EasyTraceIds.FEE_DIALOG_ENTRY);
        setFs(entity.isSuccess() ? "成功" : "失败");
        if (!entity.isSuccess()) {
            setIvar1(String.valueOf(entity.getErrorCode()));
        }
    }
}
