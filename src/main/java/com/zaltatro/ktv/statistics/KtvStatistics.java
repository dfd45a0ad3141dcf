package com.zaltatro.ktv.statistics;

import android.content.Context;

import com.zaltatro.fanxing.ums.UmsEvent;

/** The karaoke pages' click events, reported through the app's event statistics. */
public class KtvStatistics {

    public static void onEvent(Context context, String eventId) {
        UmsEvent.onEvent(context, eventId);
    }

    /** An event with one value (a source, an index). */
    public static void onEventWithValue(Context context, String eventId, String value) {
        UmsEvent.onEvent(context, eventId, value, "", "");
    }
}
