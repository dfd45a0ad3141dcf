/*
 * Holds fixed trace ids for playlist auto-add, the song-quality choices, the song-select dialog
 * and VIP ad clicks; each is built once when the class loads and shared by every report of its
 * event.
 */
package com.zaltatro.framework.statistics.easytrace;

/**
 * Trace ids of the pages' events, each an EasyTraceIds (id, tab, action type, name) that a trace task reports.
 */
public final class TraceEvent {

    /**
     * Private, so the class is never instantiated and only its constants are used.
     */
    private TraceEvent() {
    }

    /**
     * Names run in alphabetical order with ids rising from 34001 to 34012, and every tab is empty.
     */
    public static final EasyTraceIds AUTO_ADD_NEW_PLAYLIST = new EasyTraceIds(34001, "", "统计", "auto add new playlist");
    /**
     * The CLICK_QUALITY and SELECT_QUALITY entries cover the same four levels under separate ids
     * and different action type strings.
     */
    public static final EasyTraceIds CLICK_QUALITY_HIGH = new EasyTraceIds(34002, "", "点击", "click quality high");
    public static final EasyTraceIds CLICK_QUALITY_HIGHEST = new EasyTraceIds(34003, "", "点击", "click quality highest");
    public static final EasyTraceIds CLICK_QUALITY_LOW = new EasyTraceIds(34004, "", "点击", "click quality low");
    public static final EasyTraceIds CLICK_QUALITY_SUPER = new EasyTraceIds(34005, "", "点击", "click quality super");
    public static final EasyTraceIds MUSIC_SELECT_DIALOG_SHOW = new EasyTraceIds(34006, "", "曝光", "music select dialog show");
    public static final EasyTraceIds SELECT_QUALITY_HIGH = new EasyTraceIds(34007, "", "统计", "select quality high");
    public static final EasyTraceIds SELECT_QUALITY_HIGHEST = new EasyTraceIds(34008, "", "统计", "select quality highest");
    public static final EasyTraceIds SELECT_QUALITY_LOW = new EasyTraceIds(34009, "", "统计", "select quality low");
    public static final EasyTraceIds SELECT_QUALITY_SUPER = new EasyTraceIds(34010, "", "统计", "select quality super");
    public static final EasyTraceIds VIP_AD_DOWNLOAD_CLICK = new EasyTraceIds(34011, "", "点击", "vip ad download click");
    public static final EasyTraceIds VIP_AD_LOGIN_CLICK = new EasyTraceIds(34012, "", "点击", "vip ad login click");
}
