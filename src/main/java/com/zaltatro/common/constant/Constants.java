package com.zaltatro.common.constant;

/**
 * Defines one string constant, ROOT_DIR, whose value is root_dir.
 */
public class Constants {
    public static final String ROOT_DIR = "root_dir";
}
