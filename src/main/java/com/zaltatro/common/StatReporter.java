package com.zaltatro.common;

public class StatReporter {
    public void flush() {
    }

    public void getCurrent() {
    }

    public static StatReporter getInstance(Object p0) { return null;
    }

    public static void report(String p0, String p1) {
    }
}
