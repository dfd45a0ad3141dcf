package com.zaltatro.common.utils;

public class UrlUtil {
    public static String encode(String p0, int p1) { return null;
    }

    public static String getFileName(String p0) { return null;
    }

    public static boolean isEmpty(String p0) { return false;
    }
}
