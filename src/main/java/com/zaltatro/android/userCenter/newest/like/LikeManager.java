/*
 * Builds a form POST with the like id, the target URL, the signed-in user's id and the target
 * user's id, and queues it so the caller never waits. The outcome is never read: a failure is
 * dropped and a response is only closed.
 */
package com.zaltatro.android.userCenter.newest.like;

import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Sends a like (or its undoing) of a user's avatar to the user centre; the page updates at once. */
public class LikeManager {
    static final String URL = "https://usercenter.example/v1/like/toggle";
    /**
     * A single client serves every call, so connections and threads are shared rather than created
     * for each like.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static void toggleLike(String likeId, String url, long toUserId) {
        // A null like id or URL goes out as an empty field rather than being passed to add.
        Request request = new Request.Builder().url(ApiUrls.toServer(URL))
                .post(new FormBody.Builder()
                        .add("like_id", likeId == null ? "" : likeId)
                        .add("url", url == null ? "" : url)
                        .add("userid", String.valueOf(EnvironmentHelper.getUserId()))
                        .add("to_userid", String.valueOf(toUserId)).build())
                .build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, java.io.IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Closing the response hands its connection back to the client's pool; the body is
                // never read.
                response.close();
            }
        });
    }
}
