package com.zaltatro.fanxing.pro.util;

import com.google.gson.Gson;

/** The shared Gson under the name that the common code uses: the one that the live pages share. */
public class GsonProvider {

    public static Gson getGson() {
        return com.zaltatro.fanxing.pro.base.GsonProvider.get();
    }
}
