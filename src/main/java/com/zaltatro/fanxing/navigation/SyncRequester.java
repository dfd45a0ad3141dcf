/*
 * Sends one GET request to the navigation sync key with the type and the signed-in user's kugouId.
 * The reply's data is read as SMyLiveRoomCount before it reaches the caller's callback on the main
 * thread.
 */
package com.zaltatro.fanxing.navigation;

import android.content.Context;

import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.pro.net.FailInfo;
import com.zaltatro.fanxing.pro.protocol.BaseProtocol;
import com.zaltatro.fanxing.pro.protocol.FailResponse;
import com.zaltatro.fanxing.pro.protocol.ResponseHandler;

/** Asks the live navigation's sync service for one kind of the user's data ("follow": the followed live rooms' count). */
public class SyncRequester extends BaseProtocol {

    public interface RequestCallback {
        void success(Object result);

        void fail(int errorCode, String message, FailInfo response);
    }

    public SyncRequester(Context context) {
        super(context);
    }

    /**
     * The params stay on this instance, so a second call on it overwrites type and kugouId instead
     * of adding to them.
     */
    public void request(String type, final RequestCallback callback) {
        put("type", type);
        put("kugouId", GlobalUser.getKugouId());
        setGetMethod(true);
        request(FxConfigKeys.NAVIGATION_SYNC, null, new ResponseHandler(SMyLiveRoomCount.class) {
            @Override
            public void success(Object data, long responseTimeMillis) {
                callback.success(data);
            }

            @Override
            public void fail(int errorCode, String errorMsg, FailResponse response) {
                // The base failure is copied into a FailInfo that carries the same type and body.
                callback.fail(errorCode, errorMsg, new FailInfo(response.getType(), response.getBody()));
            }
        });
    }
}
