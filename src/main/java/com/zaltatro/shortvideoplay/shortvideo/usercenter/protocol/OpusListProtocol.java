/*
 * Requests one page of a user's short-video works as a GET and passes the raw response text to the
 * caller. The user id and page are put on the protocol first, then request sends them under the
 * config key; the handler maps success to deliver and failure to fail.
 */
package com.zaltatro.shortvideoplay.shortvideo.usercenter.protocol;

import android.content.Context;

import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.fanxing.pro.net.FxObjectCallback;
import com.zaltatro.fanxing.pro.net.FxRequestError;
import com.zaltatro.fanxing.pro.protocol.BaseProtocol;
import com.zaltatro.fanxing.pro.protocol.ProtocolError;
import com.zaltatro.fanxing.pro.protocol.ResponseHandler;

/** A user's short-video works, page by page, from the live servers (/sv/opus/list). */
public class OpusListProtocol extends BaseProtocol {
    static final ConfigKey KEY = new ConfigKey("sv/opus/list");

    public OpusListProtocol(Context context) {
        super(context);
    }

    public void request(long userId, int page, final FxObjectCallback<?> callback) {
        put("user_id", userId);
        put("page", page);
        setGetMethod(true);
        request(KEY, null, new ResponseHandler(String.class) {
            @Override
            public void success(Object data, long responseTimeMillis) {
                callback.deliver((String) data, responseTimeMillis);
            }

            @Override
            public void fail(int errorCode, String errorMsg, ProtocolError error) {
                // Only a SERVER protocol error counts as a server failure; any other type is
                // reported as a network failure.
                callback.fail(errorCode, errorMsg, error.getType() == ProtocolError.SERVER ? FxRequestError.SERVER : FxRequestError.NETWORK);
            }
        });
    }
}
