package com.zaltatro.framework.statistics.kpi;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * A KPI event of a page, with the kind of event (ivar1) when the page gives one.
 */
public class KpiEvent extends StatisticsTask<KpiEvent> {

    public KpiEvent(Context context) {
        super(context, EasyTraceIds.KPI_EVENT);
    }

    public KpiEvent(Context context, int type) {
        this(context);
        setIvar1(String.valueOf(type));
    }

    /** The download choice dialog's KPI event, of its scene (ivar1) and quality. */
    public KpiEvent(com.zaltatro.framework.statistics.kpi.entity.KpiEntity entity) {
        this(com.zaltatro.common.app.KGCommonApplication.getContext(), entity.getType());
    }

    /** A scene whose report leaves the network type out: the dialogs without fee songs (3022, 3023). */
    public static boolean isSpecialType(int type) {
        return type == 3022 || type == 3023;
    }

    /** A KPI event by its number (svar1) and kind (ivar1), in this app's context. */
    public KpiEvent(int event, int type) {
        this(com.zaltatro.common.app.KGCommonApplication.getContext(), type);
        setSvar1(String.valueOf(event));
    }
}
