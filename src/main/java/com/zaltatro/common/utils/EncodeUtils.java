package com.zaltatro.common.utils;

/** Text made safe for a URL's query (UTF-8, form encoding). */
public class EncodeUtils {
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return java.net.URLEncoder.encode(text, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return text;
        }
    }
}
