package com.zaltatro.common.utils;

public class KtvRecordUtil {
    public static void startRecord(Object p0, Object p1, Object p2, Object p3, String p4, Object p5, Object p6, String p7) {
    }
}
