package com.zaltatro.common.utils;

public class SongTraceHelper {
    public static void report(String p0, Object p1) {
    }
}
