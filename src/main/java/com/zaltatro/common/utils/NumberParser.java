package com.zaltatro.common.utils;

public class NumberParser {
    public static void parse(String p0) {
    }
}
