/*
 * Holds ten fixed trace ids for one group of page events, each naming one event's id, tab, action
 * type and name. A task built from one of them reports those four values ahead of the fields the
 * page sets.
 */
package com.zaltatro.common.statistics.trace.event;

import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * Trace ids of the pages' events, each an EasyTraceIds (id, tab, action type, name) that a trace task reports.
 */
public final class StatKeys {

    /**
     * The private constructor stops anyone from creating an instance, so the class is only a
     * holder of constants.
     */
    private StatKeys() {
    }

    /**
     * The ids run from 35001 to 35010 without a gap, in the same order as the constant names sort.
     */
    public static final EasyTraceIds DYNAMIC_PLAY_STATE = new EasyTraceIds(35001, "", "统计", "dynamic play state");
    public static final EasyTraceIds GIFT_MEMBER_SHOW = new EasyTraceIds(35002, "", "曝光", "gift member show");
    public static final EasyTraceIds GIFT_RESULT_CLICK = new EasyTraceIds(35003, "", "点击", "gift result click");
    public static final EasyTraceIds GIFT_VIP_INVITE_CLICK = new EasyTraceIds(35004, "", "点击", "gift vip invite click");
    public static final EasyTraceIds GIFT_VIP_INVITE_SHOW = new EasyTraceIds(35005, "", "曝光", "gift vip invite show");
    public static final EasyTraceIds INVITE_DIALOG_CLICK = new EasyTraceIds(35006, "", "点击", "invite dialog click");
    public static final EasyTraceIds INVITE_DIALOG_SHOW = new EasyTraceIds(35007, "", "曝光", "invite dialog show");
    public static final EasyTraceIds PK_SELECT_CLICK = new EasyTraceIds(35008, "", "点击", "pk select click");
    public static final EasyTraceIds QUESTION_ANSWER = new EasyTraceIds(35009, "", "统计", "question answer");
    public static final EasyTraceIds VIDEO_PLAYER_CLICK = new EasyTraceIds(35010, "", "点击", "video player click");
}
