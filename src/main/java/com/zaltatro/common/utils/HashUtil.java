package com.zaltatro.common.utils;

public class HashUtil {
    public static Object hash(String p0) { return null;
    }
}
