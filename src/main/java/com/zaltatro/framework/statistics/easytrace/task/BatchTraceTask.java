package com.zaltatro.framework.statistics.easytrace.task;

/**
 * How songs were picked for a batch action, as its trace model records it: one, several or all.
 */
public class BatchTraceTask {
    public enum SelectType {
        Single, Mutil, ALl
    }
}
