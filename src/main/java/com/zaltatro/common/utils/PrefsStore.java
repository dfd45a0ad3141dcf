package com.zaltatro.common.utils;

public class PrefsStore {
    public static PrefsStore get(String p0) { return null;
    }
}
