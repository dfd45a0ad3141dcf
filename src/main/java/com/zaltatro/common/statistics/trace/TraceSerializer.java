/*
 * Writes a trace record's fields as one query-string line in list order. For example, keys a and b
 * with values "x y" and "1" give a=x+y&b=1.
 */
package com.zaltatro.common.statistics.trace;

import com.zaltatro.common.statistics.easytrace.KeyValue;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

/**
 * Writes a trace record's fields as one line, key=value pairs joined by '&', keys and values URL-encoded.
 */
public final class TraceSerializer {

    private TraceSerializer() {
    }

    public static String serialize(KeyValueList keyValues) {
        return serialize(keyValues.getList());
    }

    public static String serialize(List<KeyValue> keyValues) {
        StringBuilder line = new StringBuilder();
        for (KeyValue kv : keyValues) {
            // The '&' goes before every pair but the first, so an empty list gives an empty line
            // with no stray separator.
            if (line.length() > 0) {
                line.append('&');
            }
            line.append(encode(kv.getKey())).append('=').append(encode(kv.getValue()));
        }
        return line.toString();
    }

    private static String encode(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
