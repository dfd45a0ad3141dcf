package com.zaltatro.common.utils;

public class EncryptUtil {
    public static String encrypt(Object p0) { return null;
    }
}
