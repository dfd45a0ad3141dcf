package com.zaltatro.android.app.player.helper;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;
import com.zaltatro.framework.statistics.easytrace.task.EasyTraceTask2;

/** Sends the player page's traces, marked as coming from the player page. */
public class PlayerTraceHelper {
    public static void trace(EasyTraceIds ids) {
        BackgroundServiceUtil.trace(new EasyTraceTask2(KGCommonApplication.getContext(), ids, "播放页"));
    }
}
