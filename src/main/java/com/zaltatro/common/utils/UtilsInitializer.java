/*
 * init takes no arguments, and a call changes nothing.
 */
package com.zaltatro.common.utils;

public class UtilsInitializer {
    public static void init() {
    }
}
