package com.zaltatro.framework.statistics.easytrace.task;

import android.text.TextUtils;

/** The source of a trace: how much of a list an action covered, and where it came from. */
public class TraceSourceHelper {

    public enum Range {
        Single, ALl
    }

    /** A page's source tag as a trace's source info: its path without blank or edge slashes. */
    public static String parse(String sourceTag) {
        if (TextUtils.isEmpty(sourceTag)) {
            return "";
        }
        String source = sourceTag.trim();
        while (source.startsWith("/")) {
            source = source.substring(1);
        }
        while (source.endsWith("/")) {
            source = source.substring(0, source.length() - 1);
        }
        return source;
    }
}
