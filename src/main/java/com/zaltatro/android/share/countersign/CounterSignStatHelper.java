package com.zaltatro.android.share.countersign;

import com.zaltatro.common.app.KGCommonApplication;
import com.zaltatro.common.statistics.trace.event.StatisticsEvent;
import com.zaltatro.framework.service.util.BackgroundServiceUtil;
import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/** Counts what the user does with a shared song that a countersign opened: looking at it, or playing it. */
public class CounterSignStatHelper {

    public static void traceView(String action) {
        trace(action);
    }

    public static void tracePlay(String action) {
        trace(action);
    }

    private static void trace(String action) {
        BackgroundServiceUtil.trace(new StatisticsEvent(KGCommonApplication.getContext(), EasyTraceIds.CLICK_SHARE)
                .setSvar1(action));
    }
}
