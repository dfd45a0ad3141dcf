package com.zaltatro.common.utils;

public class NumberParser {
    /** The whole number that the text holds (spaces around it allowed), or 0 when it holds none. */
    public static int parse(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
