package com.zaltatro.common.utils;

public class ParseUtil {
    public static int parseInt(String p0) { return 0;
    }

    public static int parseInt(String p0, int p1) { return 0;
    }

    public static Object toLong(String p0) { return null;
    }
}
