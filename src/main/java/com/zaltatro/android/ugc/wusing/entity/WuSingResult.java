package com.zaltatro.android.ugc.wusing.entity;

import org.json.JSONObject;

/** The answer to a call of the dance-video upload web page: a status and its data. */
public class WuSingResult {
    private final int status;
    private final JSONObject data;

    public WuSingResult(int status, JSONObject data) {
        this.status = status;
        this.data = data;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("status", status);
            json.put("data", data == null ? new JSONObject() : data);
        } catch (Exception ignored) {
        }
        return json.toString();
    }
}
