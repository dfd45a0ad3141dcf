/*
 * report takes an event name and a song, and performs no action.
 */
package com.zaltatro.common.utils;

public class SongTraceHelper {
    public static void report(String event, Object song) {
    }
}
