package com.zaltatro.ktv.android.protocol.shortlink;

import android.content.Context;

import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.dto.sing.opus.ShortLinkData;

import org.json.JSONObject;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the short-link service for the short form of a share url. It blocks, so callers run it off
 * the main thread.
 */
public class ShortLinkProtocol {

    static final String URL = "http://shortlink.example/v1/shorten";

    public ShortLinkProtocol(Context context) {
    }

    /** The service's answer, or null when the request fails or the service refuses. */
    public ShortLinkData shortLink(String longUrl) {
        HttpUrl url = HttpUrl.parse(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("url", longUrl).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            if (json.optInt("status") != 1) {
                return null;
            }
            ShortLinkData data = new ShortLinkData();
            data.setData(json.optString("data"));
            return data;
        } catch (Exception e) {
            KGLog.e(e);
            return null;
        }
    }
}
