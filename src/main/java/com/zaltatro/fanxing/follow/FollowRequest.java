/*
 * Sends a follow or an unfollow for the signed-in user and reports the outcome through a
 * FollowCallback. requestFollow first puts its params, then calls request with the FOLLOW_ADD key
 * and the address that the common config holds for that key. The ResponseHandler then turns the
 * answer into onSuccess or onFail.
 */
package com.zaltatro.fanxing.follow;

import android.content.Context;

import com.zaltatro.common.config.CommonConfigManager;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.pro.entity.FxErrorInfo;
import com.zaltatro.fanxing.pro.protocol.BaseProtocol;
import com.zaltatro.fanxing.pro.protocol.FailResponse;
import com.zaltatro.fanxing.pro.protocol.ProtocolError;
import com.zaltatro.fanxing.pro.protocol.ResponseHandler;

/** Follows (type 1) or unfollows (type 0) a live user for the signed-in user. */
public class FollowRequest extends BaseProtocol {

    public interface FollowCallback {
        void onSuccess();

        void onFail(int errorCode, String errorMsg, FxErrorInfo errorInfo);
    }

    public FollowRequest(Context context) {
        super(context);
    }

    public void requestFollow(long userId, int type, final FollowCallback callback) {
        // The follower is always the signed-in user from EnvironmentHelper, whatever the caller
        // holds; userId is the one being followed.
        put("userid", EnvironmentHelper.getUserId());
        put("followid", userId);
        put("type", type);
        request(FxConfigKeys.FOLLOW_ADD, CommonConfigManager.getInstance().getConfig(FxConfigKeys.FOLLOW_ADD),
                new ResponseHandler(String.class) {
                    @Override
                    public void success(Object data, long responseTimeMillis) {
                        // The response data is ignored, and a null callback makes the call
                        // fire-and-forget.
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }

                    @Override
                    public void fail(int errorCode, String errorMsg, ProtocolError error) {
                        if (callback != null) {
                            // errorInfo carries the failure's body only when the error is a
                            // FailResponse; any other error gives an FxErrorInfo built from null.
                            callback.onFail(errorCode, errorMsg, new FxErrorInfo(error instanceof FailResponse ? ((FailResponse) error).getBody() : null));
                        }
                    }
                });
    }
}
