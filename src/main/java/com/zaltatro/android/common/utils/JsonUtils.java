package com.zaltatro.android.common.utils;

import com.google.gson.Gson;

/** An object as json text, by its fields. */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return value == null ? null : GSON.toJson(value);
    }
}
