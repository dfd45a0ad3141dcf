package com.zaltatro.common.utils;

public class StringUtil {
    public static Object filter(String p0) { return null;
    }

    public static boolean isEmpty(String p0) {
        return p0 == null || p0.toString().length() == 0;
    }

    public static long normalize(Object p0) { return 0;
    }

    public static Object nullToEmpty(Object p0) { return null;
    }

    public static Object toNumberString(Object p0) { return null;
    }
}
