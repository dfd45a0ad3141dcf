package com.zaltatro.common.utils;

public class StringUtil {
    /** The text as a comment sends it: no null, no control characters but line breaks. */
    public static String filter(String text) {
        return text == null ? "" : text.replaceAll("[\\p{Cntrl}&&[^\\n]]", "");
    }

    public static boolean isEmpty(String text) {
        return text == null || text.toString().length() == 0;
    }

    /** The text with no null and no line breaks, safe to put in a report field. */
    public static String normalize(Object text) {
        return text == null ? "" : String.valueOf(text).replaceAll("[\\r\\n]", " ").trim();
    }

    public static String nullToEmpty(Object text) {
        return text == null ? "" : String.valueOf(text);
    }

    /** A hex id (such as the device id) as its decimal number; other text keeps its digits alone. */
    public static String toNumberString(Object value) {
        String text = value == null ? "" : String.valueOf(value).trim();
        if (text.matches("[0-9a-fA-F]+")) {
            return new java.math.BigInteger(text, 16).toString();
        }
        String digits = text.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? "0" : digits;
    }
}
