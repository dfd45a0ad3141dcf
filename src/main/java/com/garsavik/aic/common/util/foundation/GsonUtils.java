/*
 * All calls share one static Gson, and each method only forwards to it. toJson serialises any
 * object. The fromJson overloads differ only in what they read from and how they name the target
 * type.
 */
package com.garsavik.aic.common.util.foundation;

import com.google.gson.Gson;
import com.google.gson.stream.JsonReader;

import java.lang.reflect.Type;

/**
 * One shared Gson for the library's JSON bodies and stored progress.
 */
public final class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    /**
     * A Type can describe a generic target, such as a list of beans, which a Class cannot.
     */
    public static <T> T fromJson(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /**
     * Reads from a JsonReader the caller already holds, instead of from a whole string.
     */
    public static <T> T fromJson(JsonReader reader, Type type) {
        return GSON.fromJson(reader, type);
    }
}
