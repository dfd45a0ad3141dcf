package com.zaltatro.fanxing.pro.base;

import com.google.gson.Gson;

/** The one Gson the live pages share. */
public class GsonProvider {

    private static final Gson GSON = new Gson();

    public static Gson get() {
        return GSON;
    }
}
