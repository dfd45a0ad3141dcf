package com.zaltatro.common.utils;

public class StringUtils {
    public static boolean isEmpty(String p0) { return false;
    }

    public static Object normalize(String p0) { return null;
    }
}
