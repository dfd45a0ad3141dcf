package com.zaltatro.android.app.miniapp.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Turns the host's parameter maps into the JSON that mini-app pages and services read.
 */
public class HeaderConverter {

    public static JSONObject convert(Map<String, String> map) {
        return new JSONObject(map);
    }

    /** A page's header object as a map of texts; none gives an empty map. */
    public static Map<String, String> jsonToMap(JSONObject json) {
        Map<String, String> map = new HashMap<>();
        if (json != null) {
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, json.optString(key));
            }
        }
        return map;
    }

    /** The fields of a JSON object's text; empty or unreadable text gives an empty map. */
    public static Map<String, Object> parseToMap(String data) {
        Map<String, Object> map = new HashMap<>();
        if (!TextUtils.isEmpty(data)) {
            try {
                JSONObject json = new JSONObject(data);
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    map.put(key, json.get(key));
                }
            } catch (JSONException e) {
                return map;
            }
        }
        return map;
    }

    public static Map<String, String> toStringMap(Map<String, Object> map) {
        Map<String, String> result = new HashMap<>();
        for (Map.Entry<String, Object> e : map.entrySet()) {
            result.put(e.getKey(), String.valueOf(e.getValue()));
        }
        return result;
    }
}
