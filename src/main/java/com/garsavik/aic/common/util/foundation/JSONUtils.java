package com.garsavik.aic.common.util.foundation;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lenient reads from a JSON object: a missing or mistyped key gives 0 or null.
 */
public final class JSONUtils {

    private JSONUtils() {
    }

    public static int getInt(JSONObject object, String key) {
        return object == null ? 0 : object.optInt(key, 0);
    }

    public static JSONArray getJsonArray(JSONObject object, String key) {
        return object == null ? null : object.optJSONArray(key);
    }
}
