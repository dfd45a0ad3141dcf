package com.zaltatro.common.utils;

import android.util.SparseArray;

/**
 * The app's ids at partner platforms (7: WeChat), as the partner SDKs ask for them. This build is
 * registered with no partner, so none is set and each id is empty.
 */
public class AppIdConfig {
    private static final AppIdConfig INSTANCE = new AppIdConfig();
    private final SparseArray<String> ids = new SparseArray<String>();

    public static AppIdConfig getInstance() {
        return INSTANCE;
    }

    public String getAppId(int partner) {
        return ids.get(partner, "");
    }
}
