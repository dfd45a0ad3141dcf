/*
 * Sends two GET requests to the live server and turns each reply into a Message for the handler
 * given at construction, so the page gets results through its handler rather than in the network
 * callbacks. loadPage fetches one page of PAGE_SIZE entries, and checkNewRedPackets asks what has
 * appeared since a time. Both share the handler and the stored context, and neither keeps other
 * state between calls.
 */
package com.zaltatro.android.app.fanxing.classify.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.google.gson.JsonObject;
import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.pro.imp.SRoomRedSquareList;
import com.zaltatro.fanxing.pro.net.RequestError;
import com.zaltatro.fanxing.pro.net.ResponseCallback;
import com.zaltatro.fanxing.pro.protocol.BaseProtocol;

/**
 * Loads the red-packet square from the live server and tells its page through the page's handler:
 * 321 a page (SRoomRedSquareList), 322 a failed page, 323 the new red packets since a time (arg1
 * red packets, arg2 lucky coins, obj the server's time), 324 a failed check.
 */
public class RedPacketRoomLoader {
    public static final int MSG_PAGE_LOADED = 321;
    public static final int MSG_PAGE_FAILED = 322;
    public static final int MSG_NEW_RED_PACKETS = 323;
    public static final int MSG_CHECK_FAILED = 324;
    /**
     * Sent as pageSize with every page; the page number itself comes from the caller.
     */
    private static final int PAGE_SIZE = 20;

    private final Context context;
    private final Handler handler;

    public RedPacketRoomLoader(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    public void loadPage(Context context, final int page) {
        // A context passed to the call wins; null falls back to the one given at construction.
        BaseProtocol protocol = new BaseProtocol(context != null ? context : this.context);
        protocol.put("page", page);
        protocol.put("pageSize", PAGE_SIZE);
        protocol.setGetMethod(true);
        protocol.request(FxConfigKeys.RED_PACKET_SQUARE, null, new ResponseCallback(SRoomRedSquareList.class) {
            @Override
            public void success(Object data, long responseTimeMillis) {
                send(Message.obtain(handler, MSG_PAGE_LOADED, data));
            }

            @Override
            public void fail(int errorCode, String errorMsg, RequestError error) {
                // arg1 carries the error code and obj the server's message; arg2 is always 0.
                send(Message.obtain(handler, MSG_PAGE_FAILED, errorCode, 0, errorMsg));
            }
        });
    }

    public void checkNewRedPackets(Context context, long since) {
        BaseProtocol protocol = new BaseProtocol(context != null ? context : this.context);
        protocol.put("time", since);
        protocol.setGetMethod(true);
        protocol.request(FxConfigKeys.RED_PACKET_NEW, null, new ResponseCallback(JsonObject.class) {
            @Override
            public void success(Object data, long responseTimeMillis) {
                JsonObject reply = (JsonObject) data;
                // A field missing from the reply counts as 0, so a reply of {} still posts 323
                // with 0, 0 and a time of 0.
                int num = reply.has("num") ? reply.get("num").getAsInt() : 0;
                int luckyNum = reply.has("luckyNum") ? reply.get("luckyNum").getAsInt() : 0;
                long time = reply.has("time") ? reply.get("time").getAsLong() : 0;
                // The long time is boxed to a Long to travel as obj.
                send(Message.obtain(handler, MSG_NEW_RED_PACKETS, num, luckyNum, time));
            }

            @Override
            public void fail(int errorCode, String errorMsg, RequestError error) {
                // Unlike a failed page, a failed check carries no code or message.
                send(Message.obtain(handler, MSG_CHECK_FAILED));
            }
        });
    }

    /**
     * Every reply goes through here; with no handler the message is dropped.
     */
    private void send(Message message) {
        if (handler != null) {
            handler.sendMessage(message);
        }
    }
}
