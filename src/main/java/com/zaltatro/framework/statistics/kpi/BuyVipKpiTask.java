package com.zaltatro.framework.statistics.kpi;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.kpi.entity.BuyVipEntity;

/**
 * A "buy VIP" tap: page (ivar1), entry (ivar2) and position (ivar3) ids.
 */
public class BuyVipKpiTask extends StatisticsTask<BuyVipKpiTask> {

    public BuyVipKpiTask(BuyVipEntity entity) {
        super(EasyTraceIds.KPI_EVENT);
        setIvar1(String.valueOf(entity.getPageId()));
        setIvarr2(String.valueOf(entity.getEntryId()));
        setIvar3(String.valueOf(entity.getPositionId()));
    }
}
