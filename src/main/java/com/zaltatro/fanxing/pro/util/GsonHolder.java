package com.zaltatro.fanxing.pro.util;

import com.google.gson.Gson;

/** One shared Gson for the request bodies. */
public class GsonHolder {
    private static final Gson GSON = new Gson();

    public static Gson getGson() {
        return GSON;
    }
}
