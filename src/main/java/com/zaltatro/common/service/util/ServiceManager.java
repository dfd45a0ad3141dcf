package com.zaltatro.common.service.util;

import com.zaltatro.common.statistics.trace.StatisticsManager;
import com.zaltatro.common.statistics.trace.event.StatEvent;

/** Hands a page's statistics event on to the statistics service. */
public class ServiceManager {

    public static void post(StatEvent event) {
        StatisticsManager.post(event);
    }
}
