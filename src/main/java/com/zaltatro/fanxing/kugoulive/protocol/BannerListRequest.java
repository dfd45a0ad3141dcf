/*
 * Fetches the live home banner list with a GET request and hands the parsed list to the caller's
 * callback. The URL comes from the common config, and the cType parameter selects the banner set.
 * Transport failures are passed to callback.fail unchanged.
 */
package com.zaltatro.fanxing.kugoulive.protocol;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaltatro.common.config.CommonConfigManager;
import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.kugoulive.entity.KugouLiveBannerList;
import com.zaltatro.fanxing.pro.protocol.BaseProtocol;
import com.zaltatro.fanxing.pro.protocol.FailResponse;
import com.zaltatro.fanxing.pro.protocol.ProtocolCallback;
import com.zaltatro.fanxing.pro.protocol.ResponseHandler;

public class BannerListRequest extends BaseProtocol {

    public BannerListRequest(Context context) {
        super(context);
    }

    public void requestBannerList(final ProtocolCallback<KugouLiveBannerList> callback) {
        ConfigKey ck = FxConfigKeys.KUGOU_LIVE_BANNER;
        String url = CommonConfigManager.getInstance().getConfig(ck);
        setGetMethod(true);
        put("cType", "KUGOU_LIVE_MOBIBLE_HOME_BANNER_PIC");
        super.request(ck, url, new ResponseHandler(String.class) {
            @Override
            public void success(Object node, long responseTimeMills) {
                parseResponse((String) node, responseTimeMills);
            }

            public void parseResponse(String jsonStr, long responseTimeMills) {
                KugouLiveBannerList result = null;
                try {
                    if (callback != null && !TextUtils.isEmpty(jsonStr)) {
                        // The response body is wrapped as {"list": body} so Gson can map it onto
                        // KugouLiveBannerList under the key list. A body of [a,b] becomes
                        // {"list":[a,b]}.
                        jsonStr = "{\"list\":"+ jsonStr +"}";
                        result = new Gson().fromJson(jsonStr, KugouLiveBannerList.class);
                    }
                } catch (Exception ex) {
                    KGLog.e(ex);
                }
                // An empty body or a parse error still reports success, with a null result.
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
