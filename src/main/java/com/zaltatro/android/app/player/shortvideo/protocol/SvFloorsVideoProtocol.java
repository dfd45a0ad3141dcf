package com.zaltatro.android.app.player.shortvideo.protocol;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.zaltatro.android.app.player.shortvideo.entity.SliceVideoParam;
import com.zaltatro.android.app.player.shortvideo.entity.SvFloorsVideoEntity;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.network.JsonParamBuilder;
import com.zaltatro.common.network.ParamsBuilder;
import com.zaltatro.common.utils.KGLog;

import java.util.HashSet;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks for one page of short videos of a slice length for a song, leaving out the videos already
 * held, on the caller's thread.
 */
public class SvFloorsVideoProtocol {

    private static final String URL = "https://sv-api.example/v1/video/floors";

    private final SliceVideoParam param;
    private final int page;
    private final int sliceTime;
    private final HashSet<String> excludeVideoIds;

    public SvFloorsVideoProtocol(SliceVideoParam param, int page, int sliceTime, HashSet<String> excludeVideoIds) {
        this.param = param;
        this.page = page;
        this.sliceTime = sliceTime;
        this.excludeVideoIds = excludeVideoIds;
    }

    /** The server's answer, or null when it could not be had. */
    public SvFloorsVideoEntity request() {
        return get(URL, songParams(param)
                .put("page", String.valueOf(page))
                .put("slice_time", String.valueOf(sliceTime))
                .put("exclude", excludeVideoIds == null ? "" : TextUtils.join(",", excludeVideoIds)), SvFloorsVideoEntity.class, "SvFloorsVideoProtocol");
    }

    /** The query that the short video requests share: the app, its version, the device, the user and the song. */
    static JsonParamBuilder songParams(SliceVideoParam param) {
        return JsonParamBuilder.create()
                .addAppId(new String[]{"appid"})
                .addClientVer(new String[]{"clientver"})
                .addMid("mid")
                .addUserId("userid")
                .put("mixsongid", String.valueOf(param.mixId));
    }

    /** GETs the url with the params as its query, on the caller's thread: the answer as type, or null when it could not be had. */
    static <T> T get(String url, JsonParamBuilder params, Class<T> type, String tag) {
        String query = ParamsBuilder.toQueryString(params.build());
        Request request = new Request.Builder().url(ApiUrls.toServer(url) + "?" + query).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return new Gson().fromJson(response.body().string(), type);
        } catch (Exception e) {
            if (KGLog.DEBUG) {
                KGLog.debug(tag, "request failed: " + e);
            }
            return null;
        }
    }
}
