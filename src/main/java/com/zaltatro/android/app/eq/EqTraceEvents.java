/*
 * Constant trace ids for the car brand dialog and four effect switches. Each EasyTraceIds joins a
 * number, two category labels and an English event name, and the private constructor keeps the
 * class from being instantiated.
 */
package com.zaltatro.android.app.eq;

import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/** Trace ids of the sound effect dialogs and switches. */
public final class EqTraceEvents {

    /**
     * Numbers 32812 to 32816 follow the 32811 in EqStatistics. Keep any new number off those used
     * there and in EqTraceIds.
     */
    public static final EasyTraceIds CAR_BRAND_DIALOG_SHOW = new EasyTraceIds(32812, "音效", "曝光", "car brand dialog show");
    public static final EasyTraceIds CAR_BRAND_DIALOG_DISMISS = new EasyTraceIds(32813, "音效", "点击", "car brand dialog dismiss");
    public static final EasyTraceIds HARDWARE_EFFECT_SWITCH = new EasyTraceIds(32814, "音效", "点击", "hardware effect switch");
    public static final EasyTraceIds PLAYER_EFFECT_SWITCH = new EasyTraceIds(32815, "音效", "点击", "player effect switch");
    public static final EasyTraceIds DJ_FLASH_SWITCH = new EasyTraceIds(32816, "音效", "点击", "dj flash switch");
    public static final EasyTraceIds AR_ROOM_SCENE_SWITCH = new EasyTraceIds(32880, "音效", "点击", "ar room scene switch");

    private EqTraceEvents() {
    }
}
