package com.zaltatro.common.constant;

public class DirConstants {
    /** The two cache dirs under a storage root that downloads may be written to. */
    public static final String[] CACHE_DIRS = {"/kugou/down_c/cache/", "/kugou/.down_c/"};
}
