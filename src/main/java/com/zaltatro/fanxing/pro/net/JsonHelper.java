package com.zaltatro.fanxing.pro.net;

import com.google.gson.Gson;

/** An object as the live part keeps it: its JSON. */
public class JsonHelper {

    public static String toJson(Object object) {
        return new Gson().toJson(object);
    }
}
