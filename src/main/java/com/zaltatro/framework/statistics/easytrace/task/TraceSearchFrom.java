package com.zaltatro.framework.statistics.easytrace.task;

/** Where in the search page a reported action was taken. */
public class TraceSearchFrom {
    /** The list of results of a search. */
    public static final String SEARCH_RESULT = "搜索结果";
}
