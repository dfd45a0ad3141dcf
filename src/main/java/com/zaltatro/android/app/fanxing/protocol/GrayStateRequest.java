package com.zaltatro.android.app.fanxing.protocol;

import android.content.Context;

import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.pro.net.ResponseCallback;
import com.zaltatro.fanxing.pro.protocol.BaseProtocol;

/** Asks the live server whether a user is in the gray release of the live notices ({"isGray":0|1}). */
public class GrayStateRequest extends BaseProtocol {

    public GrayStateRequest(Context context) {
        super(context);
    }

    public void request(long userId, ResponseCallback callback) {
        put("userId", userId);
        setGetMethod(true);
        request(FxConfigKeys.GRAY_STATE, null, callback);
    }
}
