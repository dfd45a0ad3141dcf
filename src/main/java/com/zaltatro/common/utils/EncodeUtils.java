package com.zaltatro.common.utils;

public class EncodeUtils {
    public static CharSequence encode(String p0) { return null;
    }
}
