package com.zaltatro.fanxing.pro.imp.subscribe;

import android.content.Context;

import com.zaltatro.fanxing.base.global.GlobalUser;
import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.pro.net.ResponseCallback;
import com.zaltatro.fanxing.pro.protocol.BaseProtocol;

/** Asks the live server whether the user gets the live notices of every anchor followed ({"isAllSubscribe":bool}). */
public class SubscribeStatusRequest {

    public static void request(Context context, ResponseCallback callback) {
        BaseProtocol protocol = new BaseProtocol(context);
        protocol.put("userId", GlobalUser.getUserId());
        protocol.setGetMethod(true);
        protocol.request(FxConfigKeys.SUBSCRIBE_STATUS, null, callback);
    }
}
