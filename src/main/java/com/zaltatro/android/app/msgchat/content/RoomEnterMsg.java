package com.zaltatro.android.app.msgchat.content;

import org.json.JSONObject;

/** A live room invitation's body: its text ("content") and the room's id ("roomid"). */
public class RoomEnterMsg {
    private final JSONObject body;

    public RoomEnterMsg(String json) {
        body = parse(json);
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public String getContent() {
        return body.optString("content");
    }

    public String getRoomId() {
        return body.optString("roomid");
    }
}
