/*
 * reportUrl takes a url and returns without acting on it.
 */
package com.zaltatro.common.utils;

public class ReportUtil {
    public static void reportUrl(String url) {
    }
}
