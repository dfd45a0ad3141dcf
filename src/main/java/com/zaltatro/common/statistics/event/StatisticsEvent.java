package com.zaltatro.common.statistics.event;

import com.zaltatro.framework.statistics.easytrace.EasyTraceIds;

/**
 * A traced event (id, tab, action type, name) that a page builds where it reports it.
 */
public class StatisticsEvent extends EasyTraceIds {

    public StatisticsEvent(int id, String tab, String type, String name) {
        super(id, tab, type, name);
    }
}
