/*
 * Formats byte counts as size text through NumberFormatUtils.size.
 */
package com.zaltatro.common.utils;

public class FileSizeUtils {
    public static String formatSize(long size) {
        return NumberFormatUtils.size(size);
    }

    public static String formatSize(float size) {
        // The fraction is dropped before formatting.
        return formatSize((long) size);
    }
}
