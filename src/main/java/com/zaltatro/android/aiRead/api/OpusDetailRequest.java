/*
 * Builds lazy RxJava Observables that run a blocking OkHttp call on whatever thread subscribes and
 * emit one parsed answer or an error. The detail query is a GET whose JSON Gson maps into the
 * model. Subscribe and unsubscribe share one form POST that differs only in its address and is
 * read field by field into a status and error code. Each call sends the signed-in user's id, read
 * when the call runs. It passes its address through ApiUrls.toServer and turns a non-2xx status or
 * a missing body into an IOException on the subscriber's error path.
 */
package com.zaltatro.android.aiRead.api;

import com.zaltatro.android.aiRead.entity.AIOpusDetailModel;
import com.zaltatro.android.aiRead.entity.AiRadioCommModel;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;

import org.json.JSONObject;

import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;

/** The AI radio service's requests about one opus: its detail, and the signed-in user subscribes to it or drops it. */
public class OpusDetailRequest {
    /**
     * The subscribe and unsubscribe endpoints; post is given one of them.
     */
    static final String SUBSCRIBE_URL = "https://airadio.musicapp.example/v1/opus/subscribe";
    static final String UNSUBSCRIBE_URL = "https://airadio.musicapp.example/v1/opus/unsubscribe";
    /**
     * One client shared by every request in this class, so OkHttp can reuse its connections and
     * threads instead of making new ones per call.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    static final String DETAIL_URL = "https://airadio.musicapp.example/v1/opus/detail";

    /** An opus's detail (its author, radio and comment count); runs when subscribed. */
    public static Observable<AIOpusDetailModel> requestDetail(final long opusId) {
        return Observable.fromCallable(new Callable<AIOpusDetailModel>() {
            @Override
            public AIOpusDetailModel call() throws Exception {
                // opus_id and userid go as query parameters. The user id is read when the callable
                // runs, not when the Observable is built.
                okhttp3.HttpUrl url = okhttp3.HttpUrl.parse(ApiUrls.toServer(DETAIL_URL)).newBuilder()
                        .addQueryParameter("opus_id", String.valueOf(opusId))
                        .addQueryParameter("userid", String.valueOf(EnvironmentHelper.getUserId())).build();
                // try-with-resources closes the response and its body, even when reading or
                // parsing throws.
                try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new java.io.IOException("http " + response.code());
                    }
                    // Gson fills the model's fields by name, so a key missing from the answer
                    // leaves its field at 0 or null.
                    return new com.google.gson.Gson().fromJson(response.body().string(), AIOpusDetailModel.class);
                }
            }
        });
    }

    public static Observable<AiRadioCommModel> subscribe(String opusId) {
        return post(SUBSCRIBE_URL, opusId);
    }

    public static Observable<AiRadioCommModel> unsubscribe(String opusId) {
        return post(UNSUBSCRIBE_URL, opusId);
    }

    private static Observable<AiRadioCommModel> post(final String url, final String opusId) {
        return Observable.fromCallable(new Callable<AiRadioCommModel>() {
            @Override
            public AiRadioCommModel call() throws Exception {
                FormBody body = new FormBody.Builder().add("opus_id", opusId)
                        .add("userid", String.valueOf(EnvironmentHelper.getUserId())).build();
                Request request = new Request.Builder().url(ApiUrls.toServer(url)).post(body).build();
                try (Response response = CLIENT.newCall(request).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        throw new java.io.IOException("http " + response.code());
                    }
                    // optInt gives 0 for a missing key, so an answer without status reads as
                    // status 0, which isSuccess treats as failure.
                    JSONObject json = new JSONObject(response.body().string());
                    AiRadioCommModel model = new AiRadioCommModel();
                    model.status = json.optInt("status");
                    model.error_code = json.optInt("error_code");
                    return model;
                }
            }
        });
    }
}
