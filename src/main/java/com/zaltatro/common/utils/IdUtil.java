package com.zaltatro.common.utils;

public class IdUtil {
    public static int parseInt(String p0) { return 0;
    }

    public static long parseLong(Object p0) { return 0;
    }

    public static int toInt(String p0) { return 0;
    }

    public static Object toLong(Object p0) { return null;
    }
}
