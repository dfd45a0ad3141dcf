package com.zaltatro.android.app.player.shortvideo.protocol;

import com.google.gson.Gson;
import com.zaltatro.android.app.player.shortvideo.entity.SliceVideoParam;
import com.zaltatro.android.app.player.shortvideo.entity.VideoSliceIdsV6Entity;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.network.JsonParamBuilder;
import com.zaltatro.common.network.ParamsBuilder;
import com.zaltatro.common.utils.KGLog;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Asks for one page of a song's lines of short videos (each a video for each of its slices), on the caller's thread. */
public class SliceIdsRequest {

    private static final String URL = "https://sv-api.example/v1/video/slice/ids";

    private final int page;
    private final SliceVideoParam param;

    public SliceIdsRequest(int page, SliceVideoParam param) {
        this.page = page;
        this.param = param;
    }

    /** The server's page, or null when it could not be had. */
    public VideoSliceIdsV6Entity requestPage() {
        String query = ParamsBuilder.toQueryString(JsonParamBuilder.create()
                .addAppId(new String[]{"appid"})
                .addClientVer(new String[]{"clientver"})
                .addMid("mid")
                .addUserId("userid")
                .put("mixsongid", String.valueOf(param.mixId))
                .put("page", String.valueOf(page))
                .build());
        Request request = new Request.Builder().url(ApiUrls.toServer(URL) + "?" + query).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return new Gson().fromJson(response.body().string(), VideoSliceIdsV6Entity.class);
        } catch (Exception e) {
            if (KGLog.DEBUG) {
                KGLog.debug("SliceIdsRequest", "request failed: " + e);
            }
            return null;
        }
    }
}
