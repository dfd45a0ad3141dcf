package com.zaltatro.common.utils;

/** Cleans text that users type before it is sent: control characters out, ends trimmed. */
public class TextFilter {
    /** The text without control characters (line breaks kept) and without surrounding blanks; "" for null. */
    public static String filter(String p0) {
        if (p0 == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(p0.length());
        for (int i = 0; i < p0.length(); i++) {
            char c = p0.charAt(i);
            if (c == '\n' || !Character.isISOControl(c)) {
                out.append(c);
            }
        }
        return out.toString().trim();
    }
}
