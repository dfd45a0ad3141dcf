package com.zaltatro.common.utils;

public class FileSizeUtils {
    public static String formatSize(long p0) {
        return NumberFormatUtils.size(p0);
    }

    public static String formatSize(float size) {
        return formatSize((long) size);
    }
}
