package com.zaltatro.android.app.msgchat.message;

import com.zaltatro.ktv.android.song.entity.OpusEntity;

import org.json.JSONObject;

/** A shared karaoke work's body: the work ("opus": "opusname", "singername", "coverpath"). */
public class OpusShareMessage {
    private final JSONObject body;

    public OpusShareMessage(String json) {
        body = parse(json);
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** The work, or null when the message names none. */
    public OpusEntity getOpus() {
        JSONObject opus = body.optJSONObject("opus");
        return opus == null ? null : new OpusEntity(opus.optString("opusname"), opus.optString("singername"), opus.optString("coverpath"));
    }
}
