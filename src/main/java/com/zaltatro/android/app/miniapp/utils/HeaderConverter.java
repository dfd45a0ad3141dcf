package com.zaltatro.android.app.miniapp.utils;

import org.json.JSONObject;

import java.util.Map;

/**
 * Turns the host's parameter maps into the JSON that mini-app pages and services read.
 */
public class HeaderConverter {

    public static JSONObject convert(Map<String, String> map) {
        return new JSONObject(map);
    }
}
