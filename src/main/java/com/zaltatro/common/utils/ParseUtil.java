package com.zaltatro.common.utils;

public class ParseUtil {
    public static int parseInt(String value) { return 0;
    }

    public static int parseInt(String value, int defValue) { return 0;
    }

    public static Object toLong(String value) { return null;
    }
}
