/*
 * Holds one cursor-closing entry point, and its body is empty.
 */
package com.zaltatro.common.utils;

import android.database.Cursor;

public class CloseUtils {
    public static void closeQuietly(Cursor cursor) {
    }
}
