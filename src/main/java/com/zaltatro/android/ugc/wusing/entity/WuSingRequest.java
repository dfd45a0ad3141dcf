package com.zaltatro.android.ugc.wusing.entity;

import org.json.JSONObject;

/** A call of the dance-video upload web page: its JSON ({} when the call holds none). */
public class WuSingRequest {
    private final JSONObject params;

    public WuSingRequest(JSONObject params) {
        this.params = params;
    }

    public JSONObject getParams() {
        return params;
    }
}
