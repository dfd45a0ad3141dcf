package com.zaltatro.common.utils;

import android.support.v4.app.FragmentActivity;

public class KtvRecordUtil {
    public static void startRecord(String p0, String p1, String p2, FragmentActivity p3, String p4, Object p5, long p6, String p7) {
    }
}
