package com.zaltatro.android.app.player.shortvideo.api;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.zaltatro.android.app.player.shortvideo.entity.SvVideoInfoEntity;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.KGLog;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Asks for the details of short videos (their publisher, state, counts), on the caller's thread. */
public class SvVideoInfoRequester {

    private static final String URL = "https://sv-api.example/v1/video/info";

    /** One video asked for: its slice, its id and its row (vstr_id; empty for a row the app made up). */
    public static class SvVideoRequestInfo {
        private String slice_id;
        private String video_id;
        private String vstr_id;

        public void setSlice_id(String slice_id) {
            this.slice_id = slice_id;
        }

        public void setVideo_id(String video_id) {
            this.video_id = video_id;
        }

        public void setVstr_id(String vstr_id) {
            this.vstr_id = vstr_id;
        }
    }

    /** The server's details, or null when they could not be had. */
    public SvVideoInfoEntity query(long playId, String sourceKey, int sliceType, List<SvVideoRequestInfo> infos) {
        JsonObject body = new JsonObject();
        body.addProperty("playid", playId);
        body.addProperty("source", sourceKey);
        body.addProperty("slice_type", sliceType);
        body.add("data", new Gson().toJsonTree(infos));
        Request request = new Request.Builder().url(ApiUrls.toServer(URL))
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            SvVideoInfoEntity entity = new Gson().fromJson(response.body().string(), SvVideoInfoEntity.class);
            return entity != null && entity.status == 1 && entity.data != null ? entity : null;
        } catch (Exception e) {
            if (KGLog.DEBUG) {
                KGLog.debug("SvVideoInfoRequester", "query failed: " + e);
            }
            return null;
        }
    }
}
