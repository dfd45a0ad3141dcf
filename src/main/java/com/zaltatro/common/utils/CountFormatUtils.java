package com.zaltatro.common.utils;

public class CountFormatUtils {
    public static CharSequence formatCount(StringBuilder p0, int p1) { return null;
    }
}
