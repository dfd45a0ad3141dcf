/*
 * record takes a song, a type, a source and an extra, and does nothing.
 */
package com.zaltatro.common.utils;

public class ShareTraceUtil {
    public static void record(Object song, int type, Object source, Object extra) {
    }
}
