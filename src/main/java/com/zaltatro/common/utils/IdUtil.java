package com.zaltatro.common.utils;

public class IdUtil {
    public static int parseInt(String p0) { return 0;
    }

    public static Object parseLong(Object p0) { return null;
    }

    public static int toInt(String p0) { return 0;
    }

    public static Object toLong(Object p0) { return null;
    }
}
