package com.zaltatro.framework.statistics.kpi;

import android.content.Context;

import com.zaltatro.common.statistics.trace.event.StatisticsTask;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.kpi.entity.ListenStatEntity;

/**
 * A song listened to: its id (svar1), hash (sh), play type (ivar1) and source type (ivar2).
 */
public class ListenSongTask extends StatisticsTask<ListenSongTask> {

    public ListenSongTask(Context context, ListenStatEntity entity) {
        super(context, EasyTraceIds.LISTEN_SONG);
        setSvar1(entity.getSongId());
        setSh(entity.getHash());
        setIvar1(String.valueOf(entity.getPlayType()));
        setIvarr2(String.valueOf(entity.getSourceType()));
    }
}
