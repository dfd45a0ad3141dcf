package com.zaltatro.framework.statistics.easytrace.task;

/** The keyword as a search report carries it: trimmed, empty for none, at most 64 characters. */
public class KeywordTraceUtils {
    static final int MAX_LENGTH = 64;

    public static String format(String keyword) {
        String trimmed = keyword == null ? "" : keyword.trim();
        return trimmed.length() > MAX_LENGTH ? trimmed.substring(0, MAX_LENGTH) : trimmed;
    }
}
