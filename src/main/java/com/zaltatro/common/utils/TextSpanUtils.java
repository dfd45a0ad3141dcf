package com.zaltatro.common.utils;

public class TextSpanUtils {
    public static Object AlphaSpan;
}
