package com.zaltatro.framework.statistics.easytrace;

/**
 * A trace id written where it is reported; also the holder of trace ids (id, tab, action type, name) that a trace task reports.
 */
public class TraceItem extends EasyTraceIds {

    public TraceItem(int id, String tab, String type, String name) {
        super(id, tab, type, name);
    }

    public static final TraceItem ENTER_MV = new TraceItem(34201, "", "统计", "enter mv");
    public static final TraceItem EXPOSE_MV = new TraceItem(34202, "", "曝光", "expose mv");
}
