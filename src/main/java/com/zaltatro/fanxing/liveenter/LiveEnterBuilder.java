/*
 * Gathers a live-room entry through chained setters, turns it into a JSON string in toJson, and
 * hands that string to the live module's target wrapper once the module is delivered. enterRoom
 * and enter include the target id, while enterLive leaves it out so the module picks the room. The
 * callback, if set, runs after the hand-off inside the same subscription, so it is not run when
 * loading the module fails.
 */
package com.zaltatro.fanxing.liveenter;

import android.content.Context;

import com.zaltatro.fanxing.delegate.FanxingModule;
import com.zaltatro.fanxing.delegate.IFanxingTargetWrapperManager;
import com.zaltatro.fanxing.delegate.SimpleErrorAction1;
import com.zaltatro.fanxing.enterproxy.LiveRoomType;
import com.zaltatro.fanxing.enterproxy.Source;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * Enters a live room through the live module: the room (or target) id, its type, where the entry
 * comes from, and who is told once inside.
 */
public class LiveEnterBuilder {

    private String targetId;
    private long presetRoomId;
    private Source source = Source.OTHER;
    /**
     * roomType must not be null, because toJson calls getType on it without a check; a null source
     * is simply left out.
     */
    private LiveRoomType roomType = LiveRoomType.PC;
    private LiveEnterCallbacks.RoomEnterCallback callback;
    private long kugouId;
    private boolean officialChannel;
    private JSONObject diversion;

    public static LiveEnterBuilder create() {
        return new LiveEnterBuilder();
    }

    public LiveEnterBuilder setTargetId(String targetId) {
        this.targetId = targetId;
        return this;
    }

    public LiveEnterBuilder setTargetId(long targetId) {
        return setTargetId(String.valueOf(targetId));
    }

    public LiveEnterBuilder setPresetRoomId(long presetRoomId) {
        this.presetRoomId = presetRoomId;
        return this;
    }

    public LiveEnterBuilder setSource(Source source) {
        this.source = source;
        return this;
    }

    public LiveEnterBuilder setRoomType(LiveRoomType roomType) {
        this.roomType = roomType;
        return this;
    }

    /**
     * The room id is kept as the target id in its decimal string form, so it replaces any target
     * id set before.
     */
    public LiveEnterBuilder setRoomId(long roomId) {
        return setTargetId(roomId);
    }

    /** The room's host. */
    public LiveEnterBuilder setKugouId(long kugouId) {
        this.kugouId = kugouId;
        return this;
    }

    public LiveEnterBuilder setOfficialChannel(boolean officialChannel) {
        this.officialChannel = officialChannel;
        return this;
    }

    /** The singer, song name, song id and hash of the song whose bubble led to the room. */
    public LiveEnterBuilder setDiversion(long userId, String songName, Object audioId, String hash) {
        // Each call builds a new object and replaces an earlier diversion. audioId is stored in
        // its string form, so a null audioId becomes the text null.
        diversion = new JSONObject();
        try {
            diversion.put("userId", userId).put("songName", songName).put("audioId", String.valueOf(audioId))
                    .put("hash", hash);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    public void enter(Context context) {
        enterRoom(context);
    }

    public LiveEnterBuilder setCallback(LiveEnterCallbacks.RoomEnterCallback callback) {
        this.callback = callback;
        return this;
    }

    /** Enters the room of the target id. */
    public void enterRoom(Context context) {
        enter(context, toJson(true));
    }

    /** Enters a live room that the live module picks for the source. */
    public void enterLive(Context context) {
        enter(context, toJson(false));
    }

    /**
     * Only set values are written. For example, target id 7 with no preset room, no kugouId and
     * the default source gives targetId "7", roomType and source "OTHER", and no presetRoomId,
     * kugouId or officialChannel keys.
     */
    protected String toJson(boolean withTarget) {
        JSONObject json = new JSONObject();
        try {
            if (withTarget && targetId != null) {
                json.put("targetId", targetId);
            }
            if (presetRoomId > 0) {
                json.put("presetRoomId", presetRoomId);
            }
            json.put("roomType", roomType.getType());
            if (source != null) {
                json.put("source", source.name());
            }
            // officialChannel is sent only together with a non-zero kugouId; if it is set on its
            // own, it is dropped.
            if (kugouId != 0) {
                json.put("kugouId", kugouId).put("officialChannel", officialChannel);
            }
            if (diversion != null) {
                json.put("diversion", diversion);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }

    private void enter(final Context context, final String json) {
        FanxingModule.getInstanceAsynchronous().subscribe(new Action1<IFanxingTargetWrapperManager>() {
            @Override
            public void call(IFanxingTargetWrapperManager manager) {
                // The callback field is read when the module arrives, not when enter was called,
                // so a callback set after enter but before the module arrives is the one that is
                // told.
                manager.getFanxingTargetWrapper().handleEnterJson(context, json);
                if (callback != null) {
                    callback.onEnter();
                }
            }
        }, new SimpleErrorAction1());
    }
}
