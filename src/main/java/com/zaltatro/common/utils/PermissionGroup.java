/*
 * STORAGE is a mutable static array that holds null unless assigned.
 */
package com.zaltatro.common.utils;

public class PermissionGroup {
    public static String[] STORAGE;
}
