package com.zaltatro.common.statistics.tracker.event;

import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * Trace ids of the pages' events, each an EasyTraceIds (id, tab, action type, name) that a trace task reports.
 */
public final class StatKeys {

    private StatKeys() {
    }

    public static final EasyTraceIds COMMENT_EMOTION_CLICK = new EasyTraceIds(35601, "", "点击", "comment emotion click");
    public static final EasyTraceIds COMMENT_SEND = new EasyTraceIds(35602, "", "统计", "comment send");
    public static final EasyTraceIds YOUNG_MODE_CLOSE_CLICK = new EasyTraceIds(35603, "", "点击", "young mode close click");
    public static final EasyTraceIds YOUNG_MODE_LISTEN_CLICK = new EasyTraceIds(35604, "", "点击", "young mode listen click");
    public static final EasyTraceIds YOUNG_MODE_SHOW = new EasyTraceIds(35605, "", "曝光", "young mode show");
}
