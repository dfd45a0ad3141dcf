package com.zaltatro.android.common.strings;

/** Checks on a text as the pages make them. */
public class StringChecker {

    /** The text holds something other than blanks. */
    public static boolean isNotEmpty(String text) {
        return text != null && text.trim().length() > 0;
    }
}
