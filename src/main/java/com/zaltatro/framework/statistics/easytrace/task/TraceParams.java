package com.zaltatro.framework.statistics.easytrace.task;

/** The source and module an exposure trace names when its caller gives none. */
public class TraceParams {
    public static final String DEFAULT_SOURCE = "";
    public static final String DEFAULT_MODULE = "";
}
