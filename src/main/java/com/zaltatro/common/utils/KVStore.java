package com.zaltatro.common.utils;

public class KVStore {
    public static Object of(String p0) { return null;
    }
}
