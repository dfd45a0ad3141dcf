package com.zaltatro.framework.service.ktv;

import com.zaltatro.android.common.entity.AccompanimentInfo;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.KGLog;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/** Asks the catalogue for a song's accompaniment. It blocks, so callers run it off the main thread. */
public class AccompanimentFetcher {

    static final String URL = "http://ktv.musicapp.example/v1/song/accompaniment";

    /** The accompaniment of the song (by its name, hash and ids), or null when it has none or the request fails. */
    public AccompanimentInfo fetch(String name, String hash, Object appInfo, String sourcePath, long mixId, long audioId) {
        HttpUrl url = HttpUrl.parse(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("hash", hash == null ? "" : hash)
                .addQueryParameter("mixsongid", String.valueOf(mixId))
                .addQueryParameter("audioid", String.valueOf(audioId)).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            JSONObject data = json.optJSONObject("data");
            if (json.optInt("status") != 1 || data == null || data.optString("hash").isEmpty()) {
                return null;
            }
            return new AccompanimentInfo(data.optString("hash"), data.optString("timelength", "0"));
        } catch (Exception e) {
            KGLog.e(e);
            return null;
        }
    }
}
