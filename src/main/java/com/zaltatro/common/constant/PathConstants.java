package com.zaltatro.common.constant;

public class PathConstants {
    public static final long RECORD_TEMP_DIR = 1L;
}
