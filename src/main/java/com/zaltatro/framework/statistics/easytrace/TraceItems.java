/*
 * Holds fixed trace ids for taps in the song and player menus: adding to a list, song, album and
 * singer detail, MV, ringtone, lyric setup, the photo and background-mode controls, volume and
 * special comments; each is built once when the class loads and shared by every report.
 */
package com.zaltatro.framework.statistics.easytrace;

/**
 * Trace ids of the pages' events, each an EasyTraceIds (id, tab, action type, name) that a trace task reports.
 */
public final class TraceItems {

    /**
     * Private, so the class only serves as a holder of its constants.
     */
    private TraceItems() {
    }

    /**
     * Names are alphabetical and ids rise with them from 33801 to 33817, every tab empty.
     */
    public static final EasyTraceIds ADD_TO_LIST_CLICK = new EasyTraceIds(33801, "", "点击", "add to list click");
    public static final EasyTraceIds ALBUM_DETAIL_CLICK = new EasyTraceIds(33802, "", "点击", "album detail click");
    public static final EasyTraceIds BG_MODE_CLICK = new EasyTraceIds(33803, "", "点击", "bg mode click");
    public static final EasyTraceIds BG_MODE_SWITCH_CLICK = new EasyTraceIds(33804, "", "点击", "bg mode switch click");
    public static final EasyTraceIds CLOSE_PHOTO_CLICK = new EasyTraceIds(33805, "", "点击", "close photo click");
    public static final EasyTraceIds FULL_SCREEN_PHOTO_CLICK = new EasyTraceIds(33806, "", "点击", "full screen photo click");
    /**
     * MENU_SHOW_RESTRICTED is the one entry here with its own action type string;
     * OPEN_SPECIAL_COMMENTS and VOLUME_ADJUST share another, and the rest share a third.
     */
    public static final EasyTraceIds MENU_SHOW_RESTRICTED = new EasyTraceIds(33807, "", "曝光", "menu show restricted");
    public static final EasyTraceIds MV_CLICK = new EasyTraceIds(33808, "", "点击", "mv click");
    public static final EasyTraceIds OPEN_SPECIAL_COMMENTS = new EasyTraceIds(33809, "", "统计", "open special comments");
    public static final EasyTraceIds PHOTO_SEARCH_CLICK = new EasyTraceIds(33810, "", "点击", "photo search click");
    public static final EasyTraceIds REVERT_PHOTO_CLICK = new EasyTraceIds(33811, "", "点击", "revert photo click");
    public static final EasyTraceIds RINGTONE_CLICK = new EasyTraceIds(33812, "", "点击", "ringtone click");
    public static final EasyTraceIds SAVE_PHOTO_CLICK = new EasyTraceIds(33813, "", "点击", "save photo click");
    public static final EasyTraceIds SETUP_LYRIC_CLICK = new EasyTraceIds(33814, "", "点击", "setup lyric click");
    public static final EasyTraceIds SINGER_DETAIL_CLICK = new EasyTraceIds(33815, "", "点击", "singer detail click");
    public static final EasyTraceIds SONG_DETAIL_CLICK = new EasyTraceIds(33816, "", "点击", "song detail click");
    public static final EasyTraceIds VOLUME_ADJUST = new EasyTraceIds(33817, "", "统计", "volume adjust");
}
