/*
 * Holds one browser-choice query, and it always answers false.
 */
package com.zaltatro.common.utils;

public class BrowserUtil {
    public static boolean useSystemBrowser() { return false;
    }
}
