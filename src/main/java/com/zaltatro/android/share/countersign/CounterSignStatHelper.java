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

    /** A tap on a share channel (by its type) for a song or a list. */
    public static void trackShare(int type, com.zaltatro.framework.share.entity.ShareSong song) {
        trace("share_" + type);
    }

    public static void trackShare(int type, com.zaltatro.framework.share.entity.ShareList list) {
        trace("share_" + type);
    }

    public static void trackShareByName(String channel, com.zaltatro.framework.share.entity.ShareSong song) {
        trace(channel);
    }

    private static void trace(String action) {
        BackgroundServiceUtil.trace(new StatisticsEvent(KGCommonApplication.getContext(), EasyTraceIds.CLICK_SHARE)
                .setSvar1(action));
    }
}
