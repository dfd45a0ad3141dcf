/*
 * Asks the server, through a GET request to the configured follow-state URL, for the follow status
 * of a list of concert ids. It returns the decoded JSON object to the callback as a map. Transport
 * failures are forwarded unchanged.
 */
package com.zaltatro.fanxing.kugoulive.protocol;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaltatro.common.config.CommonConfigManager;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.pro.protocol.BaseProtocol;
import com.zaltatro.fanxing.pro.protocol.FailResponse;
import com.zaltatro.fanxing.pro.protocol.ProtocolCallback;
import com.zaltatro.fanxing.pro.protocol.ResponseHandler;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 关注状态查询协议
 */
public class FollowStateRequest extends BaseProtocol {

    public FollowStateRequest(Context context) {
        super(context);
    }

    public void queryFollowStatus(long kugouId, List<Long> authorKugouIds, final ProtocolCallback<Map<String, Boolean>> callback) {
        // The user id is sent only when positive; otherwise the request goes out with the id list
        // alone.
        if (kugouId > 0)
        put("kugouId", kugouId);
        putList("concertIds", authorKugouIds);
        setGetMethod(true);
        request(FxConfigKeys.CONCERT_FOLLOW_STATE, CommonConfigManager.getInstance().getConfig(FxConfigKeys.CONCERT_FOLLOW_STATE), new ResponseHandler(String.class) {
            @Override
            public void success(Object node, long responseTimeMills) {
                parseResponse((String) node, responseTimeMills);
            }

            public void parseResponse(String jsonStr, long responseTimeMills) {
                // Starts as an empty map, so an empty body or a parse error reaches success as an
                // empty map rather than null.
                Map<String, Boolean> result = new HashMap<String, Boolean>();
                try {
                    if (callback != null && !TextUtils.isEmpty(jsonStr)) {
                        // Parsed as a raw HashMap, so Gson applies no Boolean type to the values.
                        result = new Gson().fromJson(jsonStr, HashMap.class);
                    }
                } catch (Exception e) {
                    KGLog.e(e);
                }
                if (callback != null) {
                    callback.success(result);
                }
            }

            @Override
            public void fail(int errorCode, String errorMsg, FailResponse failResponseObj) {
                if (callback != null) {
                    callback.fail(errorCode, errorMsg, failResponseObj);
                }
            }
        });
    }
}
