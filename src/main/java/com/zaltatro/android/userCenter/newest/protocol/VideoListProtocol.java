package com.zaltatro.android.userCenter.newest.protocol;

import android.content.Context;

import com.google.gson.Gson;
import com.zaltatro.android.userCenter.newest.entity.VideoList;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.PreferenceHelper;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A page of a user's videos of one type, from the user centre's server. The signed-in user's own
 * first page is kept (under "userId-type" in "UserCenterVideoList") for the page to show first
 * next time. Runs on the calling thread.
 */
public class VideoListProtocol {
    static final String URL = "https://usercenter.musicapp.example/v1/video/list";

    private final int type;
    private final Context context;

    public VideoListProtocol(int type, Context context) {
        this.type = type;
        this.context = context;
    }

    /** Fills list from the server's answer; a list that can't be read keeps status 0. */
    public void parse(VideoList list, String json) {
        try {
            VideoList parsed = new Gson().fromJson(json, VideoList.class);
            if (parsed != null) {
                list.status = parsed.status;
                list.total = parsed.total;
                list.items = parsed.items;
            }
        } catch (RuntimeException e) {
            list.status = 0;
        }
    }

    /** The page; a list with status 0 when the server can't be reached. */
    public VideoList request(long userId, int page, int pageSize) {
        VideoList list = new VideoList();
        HttpUrl base = HttpUrl.parse(ApiUrls.toServer(URL));
        if (base == null) {
            return list;
        }
        HttpUrl url = base.newBuilder().addQueryParameter("userid", String.valueOf(userId))
                .addQueryParameter("type", String.valueOf(type))
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("pagesize", String.valueOf(pageSize)).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            String json = response.body() == null ? "" : response.body().string();
            parse(list, json);
            if (list.status == 1 && page == 1 && userId == EnvironmentHelper.getUserId()) {
                PreferenceHelper.get(context, "UserCenterVideoList").putString(userId + "-" + type, json);
            }
        } catch (Exception e) {
            list.status = 0;
        }
        return list;
    }
}
