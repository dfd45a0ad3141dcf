package com.zaltatro.common.utils;

/** Cleans text that users type before it is sent: control characters out, ends trimmed. */
public class TextFilter {
    /** The text without control characters (line breaks kept) and without surrounding blanks; "" for null. */
    public static String filter(String content) {
        if (content == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(content.length());
        for (int i = 0; i < content.length(); i++) {
            char c = content.charAt(i);
            if (c == '\n' || !Character.isISOControl(c)) {
                out.append(c);
            }
        }
        return out.toString().trim();
    }
}
