/*
 * Sends one GET for a room's red packets and hands the raw JSON text to the caller's callback,
 * together with the room id it concerns. The instance keeps only its context, so one instance can
 * serve several requests.
 */
package com.zaltatro.android.app.fanxing.classify.request;

import android.content.Context;

import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.pro.net.RequestError;
import com.zaltatro.fanxing.pro.net.ResponseCallback;
import com.zaltatro.fanxing.pro.protocol.BaseProtocol;

/**
 * Asks the live server for the red packets of a room (0: the room the server picks, one that has
 * some): {"roomId":..,"num":..,"luckyNum":..}.
 */
public class RoomRedPacketRequest {
    private final Context context;

    public interface RedPacketCallback {
        void onSuccess(String result, long roomId);

        void onFailure(Integer errorCode, String errorMsg);
    }

    public RoomRedPacketRequest(Context context) {
        this.context = context;
    }

    public void request(final long roomId, final RedPacketCallback callback) {
        BaseProtocol protocol = new BaseProtocol(context);
        protocol.put("roomId", roomId);
        protocol.setGetMethod(true);
        protocol.request(FxConfigKeys.ROOM_RED_PACKET, null, new ResponseCallback(String.class) {
            @Override
            public void success(Object data, long responseTimeMillis) {
                String result = (String) data;
                // The id asked for is the fallback. When the reply is not JSON or has no roomId,
                // the callback gets that id back, and onSuccess is still called with the raw text.
                // Asking with 0 and getting {"roomId":42} reports 42.
                long id = roomId;
                try {
                    id = new org.json.JSONObject(result).optLong("roomId", roomId);
                } catch (org.json.JSONException ignored) {
                }
                callback.onSuccess(result, id);
            }

            @Override
            public void fail(int errorCode, String errorMsg, RequestError error) {
                callback.onFailure(errorCode, errorMsg);
            }
        });
    }
}
