package com.zaltatro.common.utils;

public class StringUtil {
    public static Object filter(String p0) { return null;
    }

    public static boolean isEmpty(String p0) {
        return p0 == null || p0.toString().length() == 0;
    }

    /** The text with no null and no line breaks, safe to put in a report field. */
    public static String normalize(Object p0) {
        return p0 == null ? "" : String.valueOf(p0).replaceAll("[\\r\\n]", " ").trim();
    }

    public static String nullToEmpty(Object p0) {
        return p0 == null ? "" : String.valueOf(p0);
    }

    /** A hex id (such as the device id) as its decimal number; other text keeps its digits alone. */
    public static String toNumberString(Object p0) {
        String text = p0 == null ? "" : String.valueOf(p0).trim();
        if (text.matches("[0-9a-fA-F]+")) {
            return new java.math.BigInteger(text, 16).toString();
        }
        String digits = text.replaceAll("[^0-9]", "");
        return digits.isEmpty() ? "0" : digits;
    }
}
