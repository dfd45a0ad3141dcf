package com.zaltatro.android.app.msgchat.content;

import org.json.JSONObject;

/** A chat message's text body, as the card messages keep it: the JSON's "content". */
public class ContactMessage {
    protected final JSONObject body;

    public ContactMessage(String json) {
        body = parse(json);
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public String getText() {
        return body.optString("content");
    }
}
