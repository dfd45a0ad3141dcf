package com.zaltatro.svapm.core.util.json;

import org.json.JSONObject;

import java.util.Map;

/**
 * Turns request data into JSON.
 */
public class JsonHelper {

    /** A JSON object holding each entry of the map; nested maps and lists become JSON too. */
    public static JSONObject fromMap(Map<String, ?> map) {
        return new JSONObject(map);
    }
}
