package com.zaltatro.common.utils;

/** Text made safe for a URL's query (UTF-8, form encoding). */
public class EncodeUtils {
    public static String encode(String p0) {
        if (p0 == null) {
            return "";
        }
        try {
            return java.net.URLEncoder.encode(p0, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return p0;
        }
    }
}
