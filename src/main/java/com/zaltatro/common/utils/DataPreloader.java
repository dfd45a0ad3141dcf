/*
 * Holds one prefetch entry point, and its body is empty.
 */
package com.zaltatro.common.utils;

public class DataPreloader {
    public static void prefetch() {
    }
}
