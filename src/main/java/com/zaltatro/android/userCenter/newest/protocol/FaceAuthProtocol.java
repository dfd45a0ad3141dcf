/*
 * Checks whether an avatar passes the face check by posting the signed-in user's id and the avatar
 * as a form. The work is wrapped in an Observable, so nothing is sent until a subscriber
 * subscribes. A non-2xx reply, a missing body, an unreadable body or a network failure reaches the
 * subscriber's error callback.
 */
package com.zaltatro.android.userCenter.newest.protocol;

import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;

/** Asks the user centre whether an avatar passes the face check: {error_code: 0 passed}. */
public class FaceAuthProtocol {
    static final String URL = "https://usercenter.example/v1/face_auth/check";
    /**
     * One client is shared by every request, so its connections and threads are reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static class Result {
        public int error_code;
    }

    /** The check of avatar; errors go to the subscriber. */
    public static Observable<Result> request(final String avatar) {
        // fromCallable runs the block on the subscribing thread, once for each subscription, and
        // reads the user id at that moment.
        return Observable.fromCallable(() -> {
            Request request = new Request.Builder().url(ApiUrls.toServer(URL))
                    .post(new FormBody.Builder()
                            .add("userid", String.valueOf(EnvironmentHelper.getUserId()))
                            .add("avatar", avatar == null ? "" : avatar).build())
                    .build();
            // try-with-resources closes the response whether the block returns or throws.
            try (Response response = CLIENT.newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    throw new java.io.IOException("face auth: " + response.code());
                }
                Result result = new Result();
                // A reply without error_code yields -1, which differs from the passing value 0.
                result.error_code = new JSONObject(response.body().string()).optInt("error_code", -1);
                return result;
            }
        });
    }
}
