/*
 * Asks the server whether userId follows followId, sending a GET to the address the common config
 * holds for FOLLOW_STATUS. The answer text is parsed with Gson into an FxFollowStatusBean. The
 * callback then receives either that bean or the error code, message and error info.
 */
package com.zaltatro.fanxing.follow;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaltatro.common.config.CommonConfigManager;
import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.pro.entity.FxErrorInfo;
import com.zaltatro.fanxing.pro.protocol.BaseProtocol;
import com.zaltatro.fanxing.pro.protocol.FailResponse;
import com.zaltatro.fanxing.pro.protocol.ProtocolError;
import com.zaltatro.fanxing.pro.protocol.ResponseHandler;

/** Asks whether a user follows a live user; the answer is an FxFollowStatusBean. */
public class FollowStatusRequest extends BaseProtocol {

    public interface FollowStatusCallback {
        /**
         * The value passed in is an FxFollowStatusBean, or null when the answer was empty or
         * unreadable.
         */
        void success(Object followStatusBean);

        void fail(int errorCode, String errorMsg, FxErrorInfo errorInfo);
    }

    public FollowStatusRequest(Context context) {
        super(context);
    }

    public void requestStatus(long userId, long followId, final FollowStatusCallback callback) {
        put("userid", userId);
        put("followid", followId);
        // The GET method is set before request is called, so it applies to this call.
        setGetMethod(true);
        request(FxConfigKeys.FOLLOW_STATUS, CommonConfigManager.getInstance().getConfig(FxConfigKeys.FOLLOW_STATUS),
                new ResponseHandler(String.class) {
                    @Override
                    public void success(Object data, long responseTimeMillis) {
                        // data is cast to String because the handler was built with String.class.
                        String json = (String) data;
                        FxFollowStatusBean bean = null;
                        try {
                            // Empty text, or text that Gson can't parse, leaves bean as null
                            // instead of throwing. success is still called in that case, so a
                            // caller must treat a null bean as an unknown state, not as "not
                            // following".
                            bean = TextUtils.isEmpty(json) ? null : new Gson().fromJson(json, FxFollowStatusBean.class);
                        } catch (RuntimeException e) {
                            bean = null;
                        }
                        if (callback != null) {
                            callback.success(bean);
                        }
                    }

                    @Override
                    public void fail(int errorCode, String errorMsg, ProtocolError error) {
                        if (callback != null) {
                            // As with following, only a FailResponse error passes its body into
                            // the FxErrorInfo.
                            callback.fail(errorCode, errorMsg, new FxErrorInfo(error instanceof FailResponse ? ((FailResponse) error).getBody() : null));
                        }
                    }
                });
    }
}
