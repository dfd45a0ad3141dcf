package com.zaltatro.framework.statistics.reporter;

/** How a request that a report describes ended. */
public enum ReportStatus {
    SUCCESS,
    /** The server answered, but not with success. */
    FAILED,
    /** No answer came: the request threw. */
    EXCEPTION
}
