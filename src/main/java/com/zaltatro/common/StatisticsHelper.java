package com.zaltatro.common;

import com.zaltatro.common.utils.KGLog;

/** Named events of the pages (a share's result and its target), recorded in the app's log. */
public class StatisticsHelper {

    public static void trackEvent(String event, String label) {
        KGLog.d("StatisticsHelper", event + ":" + label);
    }
}
