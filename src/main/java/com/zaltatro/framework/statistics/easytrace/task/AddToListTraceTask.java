package com.zaltatro.framework.statistics.easytrace.task;

/** Where songs were added to a list from, as an add's trace records it. */
public class AddToListTraceTask {

    public enum Source {
        IMPORT_PLAYLIST
    }
}
