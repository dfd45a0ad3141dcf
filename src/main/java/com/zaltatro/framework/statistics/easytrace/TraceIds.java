/*
 * Holds fixed trace ids for app-wide facts such as launch, font, headset, lyric, widget and
 * favourite-recovery state; each is built once when the class loads and shared by every report.
 */
package com.zaltatro.framework.statistics.easytrace;

/**
 * Trace ids of the pages' events, each an EasyTraceIds (id, tab, action type, name) that a trace task reports.
 */
public final class TraceIds {

    private TraceIds() {
    }

    /**
     * Names are alphabetical and ids rise with them from 32001 to 32008; each entry has an empty
     * tab and the same action type string.
     */
    public static final EasyTraceIds ADD_TO_PLAYLIST = new EasyTraceIds(32001, "", "统计", "add to playlist");
    public static final EasyTraceIds APP_LAUNCH = new EasyTraceIds(32002, "", "统计", "app launch");
    public static final EasyTraceIds FONT_SETTING = new EasyTraceIds(32003, "", "统计", "font setting");
    public static final EasyTraceIds HEADSET_USAGE = new EasyTraceIds(32004, "", "统计", "headset usage");
    public static final EasyTraceIds LAUNCH_SWITCH = new EasyTraceIds(32005, "", "统计", "launch switch");
    public static final EasyTraceIds LYRIC_DISPLAY = new EasyTraceIds(32006, "", "统计", "lyric display");
    public static final EasyTraceIds RECOVERY_FAVORITE = new EasyTraceIds(32007, "", "统计", "recovery favorite");
    public static final EasyTraceIds WIDGET_STATE = new EasyTraceIds(32008, "", "统计", "widget state");
}
