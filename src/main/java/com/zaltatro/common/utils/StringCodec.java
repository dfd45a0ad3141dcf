package com.zaltatro.common.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Text as the web pages pass it in a url: Base64 of its UTF-8 bytes, url-safe and unwrapped. */
public class StringCodec {

    public static String encode(String text) {
        return text == null ? "" : Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
