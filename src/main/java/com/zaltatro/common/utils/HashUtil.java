package com.zaltatro.common.utils;

public class HashUtil {
    public static Object hash(String text) { return null;
    }
}
