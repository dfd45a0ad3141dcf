package com.zaltatro.common.utils;

public class FileSizeUtils {
    public static String formatSize(long p0) {
        return NumberFormatUtils.size(p0);
    }
}
