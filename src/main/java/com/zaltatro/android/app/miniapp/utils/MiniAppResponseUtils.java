package com.zaltatro.android.app.miniapp.utils;

import org.json.JSONObject;

import java.util.Map;

/**
 * Reads the parameters a mini-app page passes to the host, and builds the JSON the host answers
 * with or signs.
 */
public class MiniAppResponseUtils {

    /** The parameter's text, or def when the page did not give it. */
    public static String opt(JSONObject param, String key, String def) {
        return param == null || !param.has(key) || param.isNull(key) ? def : param.optString(key, def);
    }

    public static int opt(JSONObject param, String key, int def) {
        return param == null ? def : param.optInt(key, def);
    }

    public static boolean opt(JSONObject param, String key, boolean def) {
        return param == null ? def : param.optBoolean(key, def);
    }

    /** The map as a JSON object, one key a field. */
    public static JSONObject toJsonObject(Map<String, ?> map) {
        return new JSONObject(map);
    }

    public static JSONObject buildJson(Map<String, ?> map) {
        return toJsonObject(map);
    }

    /** The answer that a mini-app page's pending request gets: code, msg and its own fields. */
    public static JSONObject buildResult(Map<String, String> result) {
        return toJsonObject(result);
    }
}
