package com.zaltatro.android.netmusic.mv.protocol;

import com.zaltatro.android.netmusic.mv.entity.MvInfo;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.KGLog;

import org.json.JSONObject;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Asks the catalogue for the MV of a song (by its mix song id). It blocks, so callers run it off the main thread. */
public class MvInfoFetcher {

    static final String URL = "http://mvinfo.musicapp.example/v1/song/mv";

    /** The song's MV, or null when the song has none or the request fails. */
    public MvInfo fetchMvInfo(long mixSongId) {
        HttpUrl url = HttpUrl.parse(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("mixsongid", String.valueOf(mixSongId)).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            JSONObject data = json.optJSONObject("data");
            if (json.optInt("status") != 1 || data == null) {
                return null;
            }
            MvInfo info = new MvInfo();
            info.hash = data.optString("mvhash");
            return info;
        } catch (Exception e) {
            KGLog.e(e);
            return null;
        }
    }
}
