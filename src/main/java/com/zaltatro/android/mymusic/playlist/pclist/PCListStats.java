package com.zaltatro.android.mymusic.playlist.pclist;

import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

/** The traces of the "songs on my computer" list: an event, or one of the list's actions by its number. */
public class PCListStats {

    public static void trace(EasyTraceIds traceIds) {
        BackgroundServiceUtil.trace(traceIds);
    }

    public static void trace(int action) {
        BackgroundServiceUtil.trace(new EasyTraceTask2(EasyTraceIds.PC_ENTRANCE_CLICK).setSvar1(String.valueOf(action)));
    }
}
