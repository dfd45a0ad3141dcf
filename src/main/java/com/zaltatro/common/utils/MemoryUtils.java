/*
 * getMemorySize computes nothing and reports 0 on every call.
 */
package com.zaltatro.common.utils;

public class MemoryUtils {
    public static long getMemorySize() { return 0;
    }
}
