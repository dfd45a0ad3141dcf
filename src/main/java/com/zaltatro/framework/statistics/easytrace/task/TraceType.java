package com.zaltatro.framework.statistics.easytrace.task;

/**
 * What a song trace covers, as its trace model records it: one song or the whole list.
 */
public class TraceType {

    public enum Kind {
        Single, ALl
    }

    public enum SourceType {
        Single, ALl
    }

    public enum Mode {
        Single
    }
}
