package com.zaltatro.android.ads.request.model;

import org.json.JSONObject;

/**
 * The "data" object of an ad request's answer, as the server sent it.
 */
public class AdData {

    private final JSONObject json;

    private AdData(JSONObject json) {
        this.json = json;
    }

    public static AdData fromJson(JSONObject json) {
        return new AdData(json);
    }
}
