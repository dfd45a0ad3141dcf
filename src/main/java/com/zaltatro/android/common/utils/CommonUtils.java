package com.zaltatro.android.common.utils;

import java.util.HashMap;
import java.util.Map;

/** Small values shared by the pages for one run; released when the main screen ends. */
public class CommonUtils {

    private static final Map<String, Object> VALUES = new HashMap<>();

    public static synchronized void put(String key, Object value) {
        VALUES.put(key, value);
    }

    public static synchronized Object get(String key) {
        return VALUES.get(key);
    }

    public static synchronized void release() {
        VALUES.clear();
    }
}
