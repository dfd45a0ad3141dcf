package com.zaltatro.common.utils;

public class TimeUtil {
    public static CharSequence formatTime(Object p0, String p1) { return null;
    }
}
