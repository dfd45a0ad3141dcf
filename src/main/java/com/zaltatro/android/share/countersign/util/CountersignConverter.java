package com.zaltatro.android.share.countersign.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Turns a countersign (the sign a shared entry carries, as it comes in a share link) into the
 * text the comment keeps: links carry it url-encoded.
 */
public class CountersignConverter {

    public static String convert(String sign) {
        if (sign == null) {
            return null;
        }
        try {
            return URLDecoder.decode(sign, "UTF-8").trim();
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return sign.trim();
        }
    }
}
