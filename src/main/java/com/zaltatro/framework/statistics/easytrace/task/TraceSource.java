package com.zaltatro.framework.statistics.easytrace.task;

/**
 * What a trace's source covers, as its trace model records it.
 */
public class TraceSource {
    public enum Type {
        Single
    }
}
