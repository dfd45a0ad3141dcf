package com.zaltatro.android.app.player.shortvideo.protocol;

import com.google.gson.Gson;
import com.zaltatro.android.app.player.shortvideo.entity.SliceVideoParam;
import com.zaltatro.android.app.player.shortvideo.entity.SvVideoADEntity;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.network.JsonParamBuilder;
import com.zaltatro.common.network.ParamsBuilder;
import com.zaltatro.common.utils.KGLog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Asks the ad server for the ad videos placed among a song's short videos, on the caller's thread. */
public class SvAdRequest {

    private static final String URL = "https://sv-api.example/v1/ad/slice/list";

    private final SliceVideoParam param;

    public SvAdRequest(SliceVideoParam param) {
        this.param = param;
    }

    /** The server's answer, or null when it could not be had. */
    public SvVideoADEntity request() {
        String query = ParamsBuilder.toQueryString(JsonParamBuilder.create()
                .addAppId(new String[]{"appid"})
                .addClientVer(new String[]{"clientver"})
                .addMid("mid")
                .addUserId("userid")
                .put("mixsongid", String.valueOf(param.mixId))
                .build());
        Request request = new Request.Builder().url(ApiUrls.toServer(URL) + "?" + query).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return new Gson().fromJson(response.body().string(), SvVideoADEntity.class);
        } catch (Exception e) {
            if (KGLog.DEBUG) {
                KGLog.debug("SvAdRequest", "request failed: " + e);
            }
            return null;
        }
    }
}
