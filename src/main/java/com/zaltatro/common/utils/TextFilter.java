package com.zaltatro.common.utils;

public class TextFilter {
    public static Object filter(String p0) { return null;
    }
}
