package com.zaltatro.android.voicehelper.util;

/** A device's firmware version number as text, one digit a part: 123 is "1.2.3". */
public class VersionFormatter {

    public static String format(long version) {
        String digits = String.valueOf(version);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i > 0) {
                text.append('.');
            }
            text.append(digits.charAt(i));
        }
        return text.toString();
    }
}
