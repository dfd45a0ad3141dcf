package com.zaltatro.common.constant;

/**
 * Holds one mutable static log directory path, null until assigned.
 */
public class AppPaths {
    public static String logDir;
}
