package com.zaltatro.android.app.msgchat.content;

import com.zaltatro.ktv.android.song.entity.ChorusSong;

import org.json.JSONObject;

/** A chorus invitation's body: the song to sing together ("song": "songname", "imgpath", "status" 1 invited, 2 sung). */
public class ChorusInviteMsg {
    private final JSONObject body;

    public ChorusInviteMsg(String json) {
        body = parse(json);
    }

    private static JSONObject parse(String json) {
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** The song, or null when the message names none. */
    public ChorusSong getSong() {
        JSONObject song = body.optJSONObject("song");
        return song == null ? null : new ChorusSong(song.optString("songname"), song.optString("imgpath"), song.optInt("status"));
    }
}
