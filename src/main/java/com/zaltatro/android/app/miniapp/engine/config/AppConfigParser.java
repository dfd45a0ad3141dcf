package com.zaltatro.android.app.miniapp.engine.config;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/** Reads a mini-app package's configuration (its app.json); null for none or for text that isn't one. */
public class AppConfigParser {

    public static AppConfig parse(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new Gson().fromJson(json, AppConfig.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }
}
