/*
 * Fetches the live column list from the URL stored under a config key and hands the parsed list to
 * a ProtocolCallback. The raw response arrives as a String, Gson parses it into
 * KugouLiveColumnEntity objects, and failures are passed through to the callback unchanged.
 */
package com.zaltatro.fanxing.main.protocol;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.config.ConfigManager;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.fanxing.config.FxConfigKeys;
import com.zaltatro.fanxing.pro.protocol.BaseProtocol;
import com.zaltatro.fanxing.pro.protocol.FailResponse;
import com.zaltatro.fanxing.pro.protocol.ProtocolCallback;
import com.zaltatro.fanxing.pro.protocol.ResponseHandler;

import java.util.List;

/**
 *<酷狗直播栏目协议>
 */
public class LiveColumnProtocol extends BaseProtocol {

    public LiveColumnProtocol(Context source) {
        super(source);
    }

    public void requestColumns(final ProtocolCallback<List<KugouLiveColumnEntity>> callback) {
        ConfigKey key = FxConfigKeys.KUGOU_LIVE_HOME_URL;
        String url = ConfigManager.getInstance().getConfig(key);
        if (KGLog.isDebug) KGLog.d("KugouLiveHomeProtocal", "request requestUrl -> " + url);
        setGetMethod(false);
        // The config key is passed along with its resolved URL; ResponseHandler(String.class)
        // delivers the result as the raw String that is cast below.
        super.request(key, url, new ResponseHandler(String.class) {
            @Override
            public void success(Object result, long downloadRate) {
                String o = (String) result;
                if (KGLog.isDebug) KGLog.d("KugouLiveHomeProtocal", "success -> " + o);
                List<KugouLiveColumnEntity> columnEntities = null;
                // Parsing is skipped for a null callback or an empty body. A parse exception is
                // logged and columnEntities stays null, so callback.success can receive null
                // instead of a failure.
                try {
                    if (callback != null && !TextUtils.isEmpty(o)){
                        columnEntities = new Gson()
                                .fromJson(o, new TypeToken<List<KugouLiveColumnEntity>>() {}.getType());

                    }
                } catch (Exception e) {
                    KGLog.error(e);
                }
                if (callback != null) {
                    callback.success(columnEntities);
                }
            }

            @Override
            public void fail(int errorCode, String message, FailResponse response) {
                if (callback != null) {
                    callback.fail(errorCode, message, response);
                }
            }
        });
    }

}
