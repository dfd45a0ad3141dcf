package com.zaltatro.android.musiccircle.protocol;

import com.google.gson.Gson;
import com.zaltatro.android.musiccircle.bean.MusicZoneKnowFriendEntity;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;

import java.util.ArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** One page of the users the music circle suggests the signed-in user may know. Runs on the calling thread; null when unreachable. */
public class KnowFriendProtocol {
    static final String URL = "https://musiczone.service.example/v1/know_friends";

    /** The service's answer: the section's title and action, whether more pages follow, and the page's users. */
    public static class Result {
        public int status;
        public String title;
        public String action;
        public int has_more;
        public ArrayList<MusicZoneKnowFriendEntity> list;
    }

    public Result request(String source, int page) {
        HttpUrl base = HttpUrl.parse(ApiUrls.toServer(URL));
        if (base == null) {
            return null;
        }
        HttpUrl url = base.newBuilder().addQueryParameter("userid", String.valueOf(EnvironmentHelper.getUserId()))
                .addQueryParameter("source", source == null ? "" : source)
                .addQueryParameter("page", String.valueOf(page)).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body() == null ? null : new Gson().fromJson(response.body().string(), Result.class);
        } catch (Exception e) {
            return null;
        }
    }
}
