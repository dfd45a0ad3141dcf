package com.zaltatro.fanxing.enter;

import android.content.Context;

import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The live module's room entry under the lock screen's names: the room, its host's id, whether it is an
 * official channel, and the song that led there.
 */
public class LiveEnterBuilder extends com.zaltatro.fanxing.liveenter.LiveEnterBuilder {

    private long kugouId;
    private boolean officialChannel;
    private JSONObject diversion;

    public static LiveEnterBuilder create() {
        return new LiveEnterBuilder();
    }

    public LiveEnterBuilder roomId(long roomId) {
        setTargetId(roomId);
        return this;
    }

    public LiveEnterBuilder kugouId(long kugouId) {
        this.kugouId = kugouId;
        return this;
    }

    public LiveEnterBuilder roomType(LiveRoomType roomType) {
        setRoomType(roomType);
        return this;
    }

    public LiveEnterBuilder source(Source source) {
        setSource(source);
        return this;
    }

    public LiveEnterBuilder officialChannel(boolean officialChannel) {
        this.officialChannel = officialChannel;
        return this;
    }

    /** The singer, song name, song id and hash of the song whose bubble led to the room. */
    public LiveEnterBuilder diversionInfo(long userId, String songName, String audioId, String hash) {
        diversion = new JSONObject();
        try {
            diversion.put("userId", userId).put("songName", songName).put("audioId", audioId).put("hash", hash);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public void enter(Context context) {
        enterRoom(context);
    }

    @Override
    protected String toJson(boolean withTarget) {
        try {
            JSONObject json = new JSONObject(super.toJson(withTarget));
            json.put("kugouId", kugouId).put("officialChannel", officialChannel);
            if (diversion != null) {
                json.put("diversion", diversion);
            }
            return json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
