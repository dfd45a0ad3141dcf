package com.zaltatro.common.utils;

public class NumberParseUtil {
    public static int parseInt(String p0, int p1) { return 0;
    }
}
