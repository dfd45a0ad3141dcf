package com.zaltatro.android.ads.feev4;

import com.zaltatro.common.utils.Md5Utils;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs the ad requests' parameters.
 */
public class SignatureUtils {

    /** The parameters as key=value pairs, in key order, joined with nothing between them. */
    public static String joinParams(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : new TreeMap<>(params).entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    /** The MD5 digest of the text, in lower-case hex. */
    public static String sign(String text) {
        return Md5Utils.md5(text);
    }
}
