/*
 * Holds the trace ids that flow pages and banners pass to their trace tasks; each key pairs a
 * numeric event id with a label and an English name.
 */
package com.zaltatro.android.netmusic.discovery.flow.stat;

import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/** The events the flow pages and banners report. */
public class FlowStatKeys {
    /**
     * The ids run in order from 39101 to 39107, one for each key.
     */
    public static final EasyTraceIds TING_BANNER_EXPOSE = new EasyTraceIds(39101, "", "曝光", "ting banner expose");
    public static final EasyTraceIds POPULAR_BANNER_EXPOSE = new EasyTraceIds(39102, "", "曝光", "popular banner expose");
    public static final EasyTraceIds FLOW_CARD_CLICK = new EasyTraceIds(39103, "", "点击", "flow card click");
    public static final EasyTraceIds FLOW_SPECIAL_PLAY = new EasyTraceIds(39104, "", "点击", "flow special play");
    public static final EasyTraceIds CLICK_COMMENT = new EasyTraceIds(39105, "", "点击", "flow click comment");
    public static final EasyTraceIds CLICK_LIKE = new EasyTraceIds(39106, "", "点击", "flow click like");
    public static final EasyTraceIds CLICK_SHARE = new EasyTraceIds(39107, "", "点击", "flow click share");
}
