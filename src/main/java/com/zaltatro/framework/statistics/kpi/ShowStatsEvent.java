package com.zaltatro.framework.statistics.kpi;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.kpi.entity.StatsEntity;

/**
 * A fee dialog's show report: page (ivar1), album (svar1) and type (ivar2), quality (ivar3), package (svar2), success (fs) and error (ivar4).
 */
public class ShowStatsEvent extends StatisticsTask<ShowStatsEvent> {

    public ShowStatsEvent(StatsEntity entity) {
        super(EasyTraceIds.FEE_DIALOG_SHOW);
        setIvar1(String.valueOf(entity.getPageId()));
        setSvar1(entity.getAlbumId());
        setIvarr2(String.valueOf(entity.getAlbumType()));
        setIvar3(String.valueOf(entity.getQuality()));
        setSvar2(entity.getPackageId());
        setFs(entity.isSuccess() ? "成功" : "失败");
        if (!entity.isSuccess()) {
            setIvar4(String.valueOf(entity.getErrorCode()));
        }
    }
}
