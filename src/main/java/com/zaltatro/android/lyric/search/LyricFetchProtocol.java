/*
 * Checks its inputs and the network before any request, reporting those problems as client errors
 * straight away on the calling thread. Otherwise it sends the id, key and format to the download
 * endpoint and hands a non-empty reply body back as UTF-8 bytes.
 */
package com.zaltatro.android.lyric.search;

import android.content.Context;
import android.text.TextUtils;

import com.zaltatro.common.config.ConfigKey;
import com.zaltatro.common.utils.DisplayUtil;
import com.zaltatro.ktv.android.protocol.base.ErrorType;
import com.zaltatro.ktv.android.protocol.base.KtvProtocol;
import com.zaltatro.ktv.framework.common.http.KtvHttpRequester;

import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

/**
 * Downloads a lyric file that a search found, by its id and access key: the reply's body is the
 * lyric file itself.
 */
public class LyricFetchProtocol extends KtvProtocol {

    public LyricFetchProtocol(Context context) {
        super(context);
    }

    public void fetch(String id, String accessKey, final FetchCallback callback) {
        // Code -1: the candidate had no id or access key, so nothing is sent.
        if (TextUtils.isEmpty(id) || TextUtils.isEmpty(accessKey)) {
            callback.onError(-1, "歌词信息有误", ErrorType.client);
            return;
        }
        // Code -2 when there is no network; the message is left empty.
        if (!DisplayUtil.isNetworkConnected(context)) {
            callback.onError(-2, "", ErrorType.client);
            return;
        }
        Hashtable<String, Object> params = new Hashtable<>();
        params.put("id", id);
        params.put("accesskey", accessKey);
        params.put("fmt", "lrc");
        httpRequester.request(new ConfigKey("ktv.lyric.url.download"), "http://lyrics.example/download", params,
                new KtvHttpRequester.Callback() {
                    @Override
                    public void onResponse(int code, String content) {
                        // The HTTP code isn't checked here: any non-empty body counts as the
                        // lyric, and an empty one is a server error with code -5.
                        if (TextUtils.isEmpty(content)) {
                            callback.onError(-5, "", ErrorType.server);
                        } else {
                            callback.onSuccess(content.getBytes(StandardCharsets.UTF_8));
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // The requester's failure code is passed on unchanged as the error code.
                        callback.onError(code, msg, ErrorType.server);
                    }
                });
    }

    public interface FetchCallback {
        void onSuccess(byte[] bytes);

        void onError(int errorCode, String desp, ErrorType type);
    }
}
