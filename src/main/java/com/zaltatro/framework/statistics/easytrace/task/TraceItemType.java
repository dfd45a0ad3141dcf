package com.zaltatro.framework.statistics.easytrace.task;

/**
 * What a trace item covers, as its trace model records it.
 */
public class TraceItemType {
    public enum Kind {
        Single
    }
}
