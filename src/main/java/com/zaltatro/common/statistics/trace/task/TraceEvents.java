/*
 * Holds the trace ids of one group of events as constants, with ids 35201 to 35220 in the order
 * the constant names sort. Seven of them, the cartoon, music and task tab events, are typed as the
 * nested Event; the rest are plain EasyTraceIds. Event extends EasyTraceIds, so either kind can be
 * passed to a StatisticsTask constructor.
 */
package com.zaltatro.common.statistics.trace.task;

import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * Trace ids of the pages' events, each an EasyTraceIds (id, tab, action type, name) that a trace task reports.
 */
public final class TraceEvents {

    /**
     * The private constructor stops anyone from creating an instance, so the class is only a
     * holder of constants.
     */
    private TraceEvents() {
    }

    /** A tab's event that the kids' home page picks by tab (enter, click, time spent). */
    public static class Event extends EasyTraceIds {
        /**
         * The constructor has no access modifier, so only code in this package can create an
         * Event.
         */
        Event(int id, String tab, String type, String name) {
            super(id, tab, type, name);
        }
    }

    /**
     * Declaring these with the type Event lets code that takes an Event accept only these tab
     * events.
     */
    public static final Event CARTOON_TAB_CLICK = new Event(35201, "", "点击", "cartoon tab click");
    public static final Event CARTOON_TAB_DURATION = new Event(35202, "", "统计", "cartoon tab duration");
    public static final Event CARTOON_TAB_ENTER = new Event(35203, "", "统计", "cartoon tab enter");
    public static final EasyTraceIds CLICK_TOP_ENTRY = new EasyTraceIds(35204, "", "点击", "click top entry");
    /**
     * This field shares its simple name with the nested class. In an expression, Java reads the
     * name as this field; after new or in a declaration it means the class.
     */
    public static final EasyTraceIds Event = new EasyTraceIds(35205, "", "统计", "event");
    public static final EasyTraceIds FAV_ITEM_CLICK = new EasyTraceIds(35206, "", "点击", "fav item click");
    public static final Event MUSIC_TAB_CLICK = new Event(35207, "", "点击", "music tab click");
    public static final Event MUSIC_TAB_DURATION = new Event(35208, "", "统计", "music tab duration");
    public static final Event MUSIC_TAB_ENTER = new Event(35209, "", "统计", "music tab enter");
    public static final EasyTraceIds RECORD_CONFIRM = new EasyTraceIds(35210, "", "统计", "record confirm");
    public static final EasyTraceIds RECORD_PAGE_SHOW = new EasyTraceIds(35211, "", "曝光", "record page show");
    public static final EasyTraceIds RECORD_PREVIEW = new EasyTraceIds(35212, "", "曝光", "record preview");
    public static final EasyTraceIds RECORD_PUBLISH = new EasyTraceIds(35213, "", "统计", "record publish");
    public static final EasyTraceIds RECORD_START = new EasyTraceIds(35214, "", "统计", "record start");
    /**
     * The task tab has only an enter event of type Event, with no click or duration event beside
     * it.
     */
    public static final Event TASK_TAB_ENTER = new Event(35215, "", "统计", "task tab enter");
    public static final EasyTraceIds TASK_VIEW_SHOW = new EasyTraceIds(35216, "", "曝光", "task view show");
    public static final EasyTraceIds VOICE_PUBLISH_PLAY = new EasyTraceIds(35217, "", "统计", "voice publish play");
    public static final EasyTraceIds VOICE_PUBLISH_RERECORD = new EasyTraceIds(35218, "", "统计", "voice publish rerecord");
    public static final EasyTraceIds VOICE_PUBLISH_SHOW = new EasyTraceIds(35219, "", "曝光", "voice publish show");
    public static final EasyTraceIds VOICE_PUBLISH_SUBMIT = new EasyTraceIds(35220, "", "统计", "voice publish submit");
}
