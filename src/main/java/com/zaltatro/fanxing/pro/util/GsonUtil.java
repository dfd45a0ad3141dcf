package com.zaltatro.fanxing.pro.util;

/** The shared Gson ({@link GsonHolder}) under the name that some callers use, with its JSON writing. */
public class GsonUtil extends GsonHolder {

    public static String toJson(Object value) {
        return getGson().toJson(value);
    }
}
