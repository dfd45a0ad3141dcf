/*
 * Declares a single static call that takes one string and returns a string.
 */
package com.zaltatro.common.utils;

public class EncryptUtil {
    public static String encrypt(String text) { return null;
    }
}
