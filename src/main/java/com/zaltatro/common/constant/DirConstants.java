package com.zaltatro.common.constant;

public class DirConstants {
    public static final int CACHE_DIRS = 1;
}
