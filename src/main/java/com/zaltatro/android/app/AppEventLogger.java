package com.zaltatro.android.app;

import com.zaltatro.fanxing.ums.UmsEvent;

/** Reports a statistics event by its id (a page opened, a button tapped). */
public class AppEventLogger {

    public static void log(String eventId) {
        UmsEvent.onEvent(eventId);
    }
}
