/*
 * addParam and start both take event data and do nothing with it.
 */
package com.zaltatro.common.utils;

public class StatTrace {
    public static void addParam(String eventId, String key, String value) {
    }

    public static void start(String eventId) {
    }
}
