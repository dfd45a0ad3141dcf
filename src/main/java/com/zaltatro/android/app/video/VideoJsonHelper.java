package com.zaltatro.android.app.video;

import com.google.gson.Gson;

/** The video pages' JSON: an object (a server's answer, a parsed list) as JSON text. */
public class VideoJsonHelper {
    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }
}
