package com.zaltatro.common.statistics.track.record;

import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * Trace ids of the pages' events, each an EasyTraceIds (id, tab, action type, name) that a trace task reports.
 */
public final class TrackEvents {

    private TrackEvents() {
    }

    public static final EasyTraceIds DOWNLOAD_ALL_CLICK = new EasyTraceIds(37201, "", "点击", "download all click");
    public static final EasyTraceIds HEADER_MORE_CLICK = new EasyTraceIds(37202, "", "点击", "header more click");
}
