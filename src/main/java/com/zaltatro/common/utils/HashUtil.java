package com.zaltatro.common.utils;

public class HashUtil {
    /** The text's MD5, 32 lowercase hex digits. */
    public static String hash(String text) {
        return Md5Utils.md5(text);
    }
}
