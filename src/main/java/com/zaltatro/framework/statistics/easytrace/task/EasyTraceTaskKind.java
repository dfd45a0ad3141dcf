package com.zaltatro.framework.statistics.easytrace.task;

/**
 * What a trace covers, as its trace model records it.
 */
public class EasyTraceTaskKind {
    public enum Kind {
        Single
    }
}
