package com.zaltatro.common.utils;

/** The permission groups the pages ask for. */
public class PermissionConstants {
    public static final String[] STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"};
}
