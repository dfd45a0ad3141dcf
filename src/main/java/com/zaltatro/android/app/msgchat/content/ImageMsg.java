package com.zaltatro.android.app.msgchat.content;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * A picture message's body: the sender's local file ("localpath"), the picture's key in the image store ("key",
 * with an optional "extrakey") and its address ("url").
 */
public class ImageMsg {
    private final JSONObject body;

    public ImageMsg(String json) {
        body = parse(json);
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public String getLocalPath() {
        return body.optString("localpath");
    }

    public String getImageKey() {
        return body.optString("key");
    }

    public boolean hasExtraKey() {
        return !TextUtils.isEmpty(getExtraKey());
    }

    public String getExtraKey() {
        return body.optString("extrakey");
    }

    public String getImageUrl() {
        return body.optString("url");
    }
}
