/*
 * Static log and record calls, each taking a tag, a message and a report flag.
 */
package com.zaltatro.common.skinpro.utils;

public class SkinNotifier {
    public static void log(String tag, String msg, boolean report) {
    }

    public static void record(String tag, String msg, boolean report) {
    }
}
