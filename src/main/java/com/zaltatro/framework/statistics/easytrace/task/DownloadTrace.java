package com.zaltatro.framework.statistics.easytrace.task;

/**
 * Where a download started, as its trace model records it: the whole list.
 */
public class DownloadTrace {
    public enum Source {
        ALl
    }
}
