/*
 * Posts the signed-in user's id and a target user's id as a form to the blacklist endpoint, then
 * parses the JSON reply into a CommonEntity that the returned Observable delivers.
 */
package com.zaltatro.android.musiccircle.protocol;

import com.google.gson.Gson;
import com.zaltatro.android.musiccircle.bean.CommonEntity;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;

import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;

/** Hides a user's dynamics from the signed-in user (adds the user to the circle's blacklist); runs when subscribed. */
public class AddBlacklistProtocol {
    static final String URL = "https://musiczone.service.example/v1/blacklist/add";

    public Observable<CommonEntity> request(final String userId) {
        return Observable.fromCallable(new Callable<CommonEntity>() {
            @Override
            public CommonEntity call() throws Exception {
                // A null userId is sent as an empty black_userid instead of failing here.
                Request request = new Request.Builder().url(ApiUrls.toServer(URL))
                        .post(new FormBody.Builder().add("userid", String.valueOf(EnvironmentHelper.getUserId()))
                                .add("black_userid", userId == null ? "" : userId).build()).build();
                // The response is closed when this block ends; a failed call or unparsable body is
                // not caught here, so it reaches the subscriber's onError.
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    // With no response body, the call returns null rather than an entity.
                    return response.body() == null ? null : new Gson().fromJson(response.body().string(), CommonEntity.class);
                }
            }
        });
    }
}
