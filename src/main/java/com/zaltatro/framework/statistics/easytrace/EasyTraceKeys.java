package com.zaltatro.framework.statistics.easytrace;

/**
 * Trace ids of the pages' events, each an EasyTraceIds (id, tab, action type, name) that a trace task reports.
 */
public final class EasyTraceKeys {

    private EasyTraceKeys() {
    }

    public static final EasyTraceIds ADD_FRIEND = new EasyTraceIds(32801, "", "统计", "add friend");
    public static final EasyTraceIds AUDIO_IDENTIFY = new EasyTraceIds(32802, "", "统计", "audio identify");
    public static final EasyTraceIds AUDIO_IDENTIFY_ENTRY = new EasyTraceIds(32803, "", "统计", "audio identify entry");
    public static final EasyTraceIds MAIN_FRAGMENT_ACTION = new EasyTraceIds(32804, "", "统计", "main fragment action");
    public static final EasyTraceIds MY_QR_CODE = new EasyTraceIds(32805, "", "统计", "my qr code");
    public static final EasyTraceIds SCAN_QR_CODE = new EasyTraceIds(32806, "", "统计", "scan qr code");
    public static final EasyTraceIds SEARCH_FROM_MAIN = new EasyTraceIds(32807, "", "统计", "search from main");
}
