/*
 * Start-up hooks whose three methods each return without doing anything.
 */
package com.zaltatro.common.utils;

public class AppInitHelper {
    public static void clear() {
    }

    public static void init(Object application) {
    }

    public static void release() {
    }
}
