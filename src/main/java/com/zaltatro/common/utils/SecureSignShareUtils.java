/*
 * Builds a request signature: the MD5 digest of the key, the params sorted by name, the body and
 * the key again, returned as 32 lower-case hex characters.
 */
package com.zaltatro.common.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

public class SecureSignShareUtils {

    /**
     * The MD5 (lower-case hex) of key + the params as name=value, sorted by name, + body + key.
     * A null body signs as empty.
     */
    public static String getSign(String key, Map<String, Object> params, String body) {
        StringBuilder text = new StringBuilder(key);
        // TreeMap sorts by name so the map's own order can't change the signature; params must be
        // non-null. Example: key k, {b=2, a=1}, body x signs the text ka=1b=2xk.
        for (Map.Entry<String, Object> e : new TreeMap<>(params).entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue());
        }
        if (body != null) {
            text.append(body);
        }
        text.append(key);
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps the leading zero of small bytes (0x0a gives 0a), so 16 digest bytes
                // always become 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
