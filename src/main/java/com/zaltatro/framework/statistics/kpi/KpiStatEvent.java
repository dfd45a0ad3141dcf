/*
 * Turns a KpiStatEntity into a KPI_STAT trace record: page, source, bid and event type go as
 * decimal strings into ivar1–ivar4, the request outcome into fs, and the entity's extra and refer
 * into svar1 and svar2.
 */
package com.zaltatro.framework.statistics.kpi;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.kpi.entity.KpiStatEntity;

/**
 * A fee dialog's KPI report: page, channel, business id, event type, outcome and extra.
 */
public class KpiStatEvent extends StatisticsTask<KpiStatEvent> {

    public KpiStatEvent(KpiStatEntity entity) {
        super(EasyTraceIds.KPI_STAT);
        setIvar1(String.valueOf(entity.getPageId()));
        setIvarr2(String.valueOf(entity.getSource()));
        setIvar3(String.valueOf(entity.getBid()));
        setIvar4(String.valueOf(entity.getEventType()));
        setFs(entity.isRequestFlag() ? "成功" : "失败");
        // The error code is written to ivar5 only when the request failed, so a successful report
        // leaves ivar5 unset.
        if (!entity.isRequestFlag()) {
            setIvar5(String.valueOf(entity.getErrorCode()));
        }
        setSvar1(entity.getExtra());
        setSvar2(entity.getRefer());
    }
}
