package com.zaltatro.framework.statistics.easytrace.task;

/** What a download or favourite trace was started from, as its trace model records it. */
public class SourceTraceTask {

    public enum Source {
        /** A whole playlist. */
        PLAYLIST
    }
}
