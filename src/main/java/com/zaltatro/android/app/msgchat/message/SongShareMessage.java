package com.zaltatro.android.app.msgchat.message;

import com.zaltatro.ktv.android.song.entity.SongEntity;

import org.json.JSONObject;

/** A shared song's body: the song ("song": "songid", "songname", "singername", "imgurl"). */
public class SongShareMessage {
    private final JSONObject body;

    public SongShareMessage(String json) {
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
    public SongEntity getSong() {
        JSONObject song = body.optJSONObject("song");
        return song == null ? null : new SongEntity(song.optLong("songid"), song.optString("songname"), song.optString("singername"), song.optString("imgurl"));
    }
}
