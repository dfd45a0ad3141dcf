package com.zaltatro.android.share.countersign.util;

import android.net.Uri;
import android.os.Bundle;

/** A bundle's keys and values as a URL query string ("?k=v&..."), values encoded; empty for an empty bundle. */
public class BundleQueryUtil {
    public static String toQueryString(Bundle params) {
        if (params == null || params.isEmpty()) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (String key : params.keySet()) {
            Object value = params.get(key);
            sb.append(sb.length() == 0 ? '?' : '&').append(Uri.encode(key)).append('=')
                    .append(Uri.encode(value == null ? "" : String.valueOf(value)));
        }
        return sb.toString();
    }
}
