package com.zaltatro.android.kuqun.follow;

import com.google.gson.Gson;
import com.zaltatro.common.environment.UserEnvironment;
import com.zaltatro.common.network.ApiUrls;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the kuqun server, on the calling thread, for a page of the followed users whose rooms are
 * live. A reply is {"status":1,"list":[...]}; no reply gives null.
 */
public class FollowListRequest {

    private static final String URL = "https://kuqun.service.example/v1/follow/live_list";

    private final OkHttpClient client = new OkHttpClient();

    public FollowListResponse request(int page, int pageSize) {
        HttpUrl url = HttpUrl.parse(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("userid", String.valueOf(UserEnvironment.getUserId()))
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("pagesize", String.valueOf(pageSize))
                .build();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return new Gson().fromJson(response.body().string(), FollowListResponse.class);
        } catch (Exception e) {
            return null;
        }
    }
}
