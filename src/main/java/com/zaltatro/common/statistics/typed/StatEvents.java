package com.zaltatro.common.statistics.typed;

import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * Trace ids of the pages' events, each an EasyTraceIds (id, tab, action type, name) that a trace task reports.
 */
public final class StatEvents {

    private StatEvents() {
    }

    public static final EasyTraceIds QUICK_LOGIN_SHOW = new EasyTraceIds(37401, "", "曝光", "quick login show");
    public static final EasyTraceIds SMS_LOGIN_CLICK = new EasyTraceIds(37402, "", "点击", "sms login click");
    public static final EasyTraceIds SMS_LOGIN_GET_CODE = new EasyTraceIds(37403, "", "统计", "sms login get code");
    public static final EasyTraceIds SMS_LOGIN_SUCCESS = new EasyTraceIds(37404, "", "统计", "sms login success");
}
