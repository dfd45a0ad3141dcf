/*
 * Shares one Gson instance for turning JSON strings into objects of a given class and objects back
 * into JSON.
 */
package com.zaltatro.android.app.video;

import com.google.gson.Gson;

public class GsonUtils2 {

    public static Gson gson = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public static String toJson(Object src) {
        return gson.toJson(src);
    }


}
