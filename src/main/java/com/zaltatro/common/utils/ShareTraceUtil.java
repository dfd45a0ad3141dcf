package com.zaltatro.common.utils;

public class ShareTraceUtil {
    public static void record(Object p0, int p1, Object p2, Object p3) {
    }
}
