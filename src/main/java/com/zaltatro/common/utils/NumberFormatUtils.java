package com.zaltatro.common.utils;

public class NumberFormatUtils {
    public static String digest(String p0) { return null;
    }

    public static Object[] format(int p0) { return null;
    }

    public static CharSequence format(Object p0, boolean p1) { return null;
    }

    public static String formatContent(Object p0) { return null;
    }

    public static CharSequence formatCount(Object p0) { return null;
    }

    public static CharSequence formatCount(long p0, boolean p1) { return null;
    }

    public static CharSequence formatDuration(StringBuilder p0, int p1) { return null;
    }

    public static String formatIntro(String p0) { return null;
    }

    public static String formatNumber(Object p0) { return null;
    }

    public static boolean formatSize(long p0) { return false;
    }

    public static CharSequence formatTime(StringBuilder p0, int p1) { return null;
    }

    public static Object getMid(String p0) { return null;
    }

    public static String getPicUrl(String p0, int p1) { return null;
    }

    public static String getSizedImageUrl(String p0, int p1) { return null;
    }

    public static String getSizedUrl(String p0, int p1) { return null;
    }

    public static String hash(String p0) { return null;
    }

    public static boolean isBlank(String p0) { return false;
    }

    public static boolean isEmpty(String p0) { return false;
    }

    public static boolean isEmptyOrBlank(String p0) { return false;
    }

    public static boolean isMobileNumber(Object p0) { return false;
    }

    public static boolean isNullOrEmpty(Object p0) { return false;
    }

    public static boolean isUrlEmpty(String p0) { return false;
    }

    public static String join(String[] p0, String p1) { return null;
    }

    public static Object normalizeFileName(String p0) { return null;
    }

    public static int parseInt(Object p0, int p1) { return 0;
    }

    public static long parseLong(String p0, long p1) { return 0;
    }

    public static Object parseNumber(String p0) { return null;
    }

    public static Object resizeImageUrl(Object p0, int p1) { return null;
    }

    public static String resizeUrl(String p0, int p1) { return null;
    }

    public static String sizedImageUrl(Object p0, int p1) { return null;
    }

    public static String[] split(Object p0, String p1) { return null;
    }

    public static boolean textEquals(String p0, String p1) { return false;
    }

    public static Object toLong(String p0) { return null;
    }

    public static Object toMidString(Object p0) { return null;
    }
}
