package com.zaltatro.framework.statistics.easytrace.task;

/**
 * The choices a song trace model records: one song or the whole list.
 */
public class SongTraceTask {
    public enum Scope {
        Single, ALl
    }

    public enum SourceType {
        Single
    }

    public enum Range {
        Single
    }
}
