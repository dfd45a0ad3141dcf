/*
 * Builds KPI_STAT trace records in two ways: from a KpiStatEntity, which fills ivar1–ivar5, fs,
 * svar1 and svar2 in the same way as KpiStatEvent, or from a Context alone, which sets the event
 * and no fields.
 */
package com.zaltatro.framework.statistics.kpi;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.kpi.entity.KpiStatEntity;

/**
 * A KPI report of a page: built from its KPI entity, or of the main screen alone.
 */
public class KpiStatTask extends StatisticsTask<KpiStatTask> {

    public KpiStatTask(KpiStatEntity entity) {
        super(EasyTraceIds.KPI_STAT);
        setIvar1(String.valueOf(entity.getPageId()));
        setIvarr2(String.valueOf(entity.getSource()));
        setIvar3(String.valueOf(entity.getBid()));
        setIvar4(String.valueOf(entity.getEventType()));
        setSvar1(entity.isShown() ? "show" : "click");
        setFs(entity.isRequestFlag() ? "成功" : "失败");
        // ivar5 carries the error code only on a failed request.
        if (!entity.isRequestFlag()) {
            setIvar5(String.valueOf(entity.getErrorCode()));
        }
        setSvar1(entity.getExtra());
        setSvar2(entity.getRefer());
    }

    /**
     * Only the context and event id are set here; every ivar and svar stays unset unless the
     * caller sets it afterwards.
     */
    public KpiStatTask(Context context) {
        super(context, EasyTraceIds.KPI_STAT);
    }
}
