package com.zaltatro.fanxing.diversion;

import android.text.TextUtils;

/**
 * Reads the room id, or an id, that a diversion link or extra carries as text; -1 when it
 * carries none.
 */
public class DiversionIdParser {

    public static long parseRoomId(String text) {
        return parseId(text);
    }

    public static long parseId(String text) {
        if (TextUtils.isEmpty(text)) {
            return -1;
        }
        try {
            return Long.parseLong(text.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
