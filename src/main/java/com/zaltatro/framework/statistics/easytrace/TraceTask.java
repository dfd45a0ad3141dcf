package com.zaltatro.framework.statistics.easytrace;

/**
 * A trace id written where it is reported; also the holder of trace ids (id, tab, action type, name) that a trace task reports.
 */
public class TraceTask extends EasyTraceIds {

    public TraceTask(int id, String tab, String type, String name) {
        super(id, tab, type, name);
    }


}
