/*
 * Nine constant trace ids, one per event of the effect panel. Each joins a number, two category
 * labels and an English event name, and the class only holds constants.
 */
package com.zaltatro.android.app.eq;

import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/** Trace ids of the player's sound effect panel: its switches, modes, light colours and closing. */
public final class EqTraceIds {

    /**
     * Numbers run 32871 to 32879 in declaration order, all with the same first two labels. The
     * next number in line, 32880, is already taken in EqTraceEvents, so a new id here needs a
     * number outside both ranges.
     */
    public static final EasyTraceIds EQ_SWITCH_CLICK = new EasyTraceIds(32871, "音效", "点击", "eq switch click");
    public static final EasyTraceIds EQ_MODE_CLICK = new EasyTraceIds(32872, "音效", "点击", "eq mode click");
    public static final EasyTraceIds DJ_MODE_CLICK = new EasyTraceIds(32873, "音效", "点击", "dj mode click");
    public static final EasyTraceIds BLUETOOTH_DJ_MODE_CLICK = new EasyTraceIds(32874, "音效", "点击", "bluetooth dj mode click");
    public static final EasyTraceIds LIGHT_COLOR_SELECT = new EasyTraceIds(32875, "音效", "点击", "light color select");
    public static final EasyTraceIds LIGHT_SV_SELECT = new EasyTraceIds(32876, "音效", "点击", "light sv select");
    public static final EasyTraceIds LIGHT_AUTO_COLOR_CLICK = new EasyTraceIds(32877, "音效", "点击", "light auto color click");
    public static final EasyTraceIds EFFECT_PANEL_CLOSE = new EasyTraceIds(32878, "音效", "点击", "effect panel close");
    public static final EasyTraceIds BLUETOOTH_EFFECT_PANEL_CLOSE = new EasyTraceIds(32879, "音效", "点击", "bluetooth effect panel close");

    private EqTraceIds() {
    }
}
