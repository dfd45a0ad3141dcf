package com.zaltatro.framework.statistics.easytrace;

/**
 * Trace ids of the pages' events, each an EasyTraceIds (id, tab, action type, name) that a trace task reports.
 */
public final class TraceTasks {

    private TraceTasks() {
    }

    public static final EasyTraceIds QQ_AVATAR_UPLOAD = new EasyTraceIds(34001, "", "统计", "qq avatar upload");
    public static final EasyTraceIds QQ_AVATAR_UPLOAD_VIP = new EasyTraceIds(34002, "", "统计", "qq avatar upload vip");
    public static final EasyTraceIds WECHAT_AVATAR_UPLOAD = new EasyTraceIds(34003, "", "统计", "wechat avatar upload");
    public static final EasyTraceIds WECHAT_AVATAR_UPLOAD_VIP = new EasyTraceIds(34004, "", "统计", "wechat avatar upload vip");
}
