/*
 * Holds fixed trace ids for the singer pages and their tabs, tag detail tabs, topic pages, the
 * mini play bar, the transfer entries, follow and music-zone actions, and a few device and state
 * facts. Each constant is final, built once when the class loads and shared by every report of its
 * event. Names are in alphabetical order and ids rise with them from 32201 to 32232; every entry
 * leaves its tab empty and carries one of three action type strings.
 */
package com.zaltatro.framework.statistics.easytrace;

/**
 * Trace ids of the pages' events, each an EasyTraceIds (id, tab, action type, name) that a trace task reports.
 */
public final class TraceEvents {

    /**
     * Private, so the class only serves as a holder of its constants.
     */
    private TraceEvents() {
    }

    public static final EasyTraceIds CAR_EFFECT_SAVE = new EasyTraceIds(32201, "", "统计", "car effect save");
    /**
     * CLICK_PC_TRANSFER and CLICK_WIFI_TRANSFER are two ids with the same action type string, so
     * each transfer entry is counted apart.
     */
    public static final EasyTraceIds CLICK_PC_TRANSFER = new EasyTraceIds(32202, "", "点击", "click pc transfer");
    public static final EasyTraceIds CLICK_SINGER_CATEGORY = new EasyTraceIds(32203, "", "点击", "click singer category");
    public static final EasyTraceIds CLICK_WIFI_TRANSFER = new EasyTraceIds(32204, "", "点击", "click wifi transfer");
    public static final EasyTraceIds CPU_ABI_INFO = new EasyTraceIds(32205, "", "统计", "cpu abi info");
    public static final EasyTraceIds ENTER_SCAN_AND_WIFI = new EasyTraceIds(32206, "", "统计", "enter scan and wifi");
    public static final EasyTraceIds ENTER_SINGER_DETAIL = new EasyTraceIds(32207, "", "统计", "enter singer detail");
    public static final EasyTraceIds FOLLOW_PUBLISH_CLICK = new EasyTraceIds(32208, "", "点击", "follow publish click");
    /**
     * FOLLOW_TAB_SHOW and GUEST_VIDEO_LIST_SHOW carry a third action type string that no other
     * entry in this class uses.
     */
    public static final EasyTraceIds FOLLOW_TAB_SHOW = new EasyTraceIds(32209, "", "曝光", "follow tab show");
    public static final EasyTraceIds GUEST_VIDEO_LIST_SHOW = new EasyTraceIds(32210, "", "曝光", "guest video list show");
    public static final EasyTraceIds KUQUN_ENTRY_CLICK = new EasyTraceIds(32211, "", "点击", "kuqun entry click");
    public static final EasyTraceIds MINI_PLAY_BAR_CLICK = new EasyTraceIds(32212, "", "点击", "mini play bar click");
    public static final EasyTraceIds MINI_PLAY_BAR_CLOSE = new EasyTraceIds(32213, "", "统计", "mini play bar close");
    public static final EasyTraceIds MUSIC_ZONE_HIDE_DYNAMIC = new EasyTraceIds(32214, "", "统计", "music zone hide dynamic");
    public static final EasyTraceIds MUSIC_ZONE_REPORT = new EasyTraceIds(32215, "", "统计", "music zone report");
    public static final EasyTraceIds SELECT_SINGER_CATEGORY = new EasyTraceIds(32216, "", "统计", "select singer category");
    /**
     * The four singer tab ids, 32217 to 32220, each stand for one tab; SINGER_TAB_DYNAMIC sits in
     * another holder with its own id.
     */
    public static final EasyTraceIds SINGER_TAB_ALBUM = new EasyTraceIds(32217, "", "统计", "singer tab album");
    public static final EasyTraceIds SINGER_TAB_DETAIL = new EasyTraceIds(32218, "", "统计", "singer tab detail");
    public static final EasyTraceIds SINGER_TAB_MV = new EasyTraceIds(32219, "", "统计", "singer tab mv");
    public static final EasyTraceIds SINGER_TAB_SONG = new EasyTraceIds(32220, "", "统计", "singer tab song");
    public static final EasyTraceIds SWITCH_STATE = new EasyTraceIds(32221, "", "统计", "switch state");
    /**
     * The tag detail ids take a block of their own, 32222 to 32229, and the album and special
     * CLICK entries carry a different action type from the tab, scroll, random-play and
     * special-region entries.
     */
    public static final EasyTraceIds TAG_DETAIL_ALBUM_CLICK = new EasyTraceIds(32222, "", "点击", "tag detail album click");
    public static final EasyTraceIds TAG_DETAIL_ALBUM_TAB = new EasyTraceIds(32223, "", "统计", "tag detail album tab");
    public static final EasyTraceIds TAG_DETAIL_FROM_SPECIAL_REGION = new EasyTraceIds(32224, "", "统计", "tag detail from special region");
    public static final EasyTraceIds TAG_DETAIL_RANDOM_PLAY = new EasyTraceIds(32225, "", "统计", "tag detail random play");
    public static final EasyTraceIds TAG_DETAIL_SCROLL = new EasyTraceIds(32226, "", "统计", "tag detail scroll");
    public static final EasyTraceIds TAG_DETAIL_SONG_TAB = new EasyTraceIds(32227, "", "统计", "tag detail song tab");
    public static final EasyTraceIds TAG_DETAIL_SPECIAL_CLICK = new EasyTraceIds(32228, "", "点击", "tag detail special click");
    public static final EasyTraceIds TAG_DETAIL_SPECIAL_TAB = new EasyTraceIds(32229, "", "统计", "tag detail special tab");
    /**
     * The three topic ids follow each other, 32230 to 32232: enter, stay and share.
     */
    public static final EasyTraceIds TOPIC_PAGE_ENTER = new EasyTraceIds(32230, "", "统计", "topic page enter");
    public static final EasyTraceIds TOPIC_PAGE_STAY = new EasyTraceIds(32231, "", "统计", "topic page stay");
    public static final EasyTraceIds TOPIC_SHARE = new EasyTraceIds(32232, "", "统计", "topic share");
}
