/*
 * Builds a JSON body from the given params, posts it to the showed-songs endpoint and wraps the
 * reply's status in an UploadShowedResult. The work is deferred through Observable.fromCallable,
 * so nothing is sent until someone subscribes, and it runs on whatever thread the subscriber
 * chooses. Network and JSON exceptions reach the subscriber's onError.
 */
package com.zaltatro.android.netmusic.discovery.dailybills.protocol;

import com.zaltatro.common.network.ApiUrls;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;

/** Tells the recommendation server which of the day's songs the user has been shown, so they are not recommended again. */
public class UploadShowedRequest {
    static final String URL = "https://kids.example/v1/dailybill/showed";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Sends the params (song ids as a long[] under "songid_list") when subscribed. */
    public Observable<UploadShowedResult> upload(final Map<String, Object> params) {
        return Observable.fromCallable(new Callable<UploadShowedResult>() {
            @Override
            public UploadShowedResult call() throws Exception {
                JSONObject body = new JSONObject();
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    Object value = entry.getValue();
                    // A long[] is copied into a JSONArray so the ids go out as a JSON array of
                    // numbers; every other value is put as it is.
                    if (value instanceof long[]) {
                        JSONArray ids = new JSONArray();
                        for (long id : (long[]) value) {
                            ids.put(id);
                        }
                        value = ids;
                    }
                    body.put(entry.getKey(), value);
                }
                Request request = new Request.Builder().url(ApiUrls.toServer(URL))
                        .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
                try (Response response = CLIENT.newCall(request).execute()) {
                    // optInt gives 0 when "status" is missing. A body that is not JSON throws into
                    // onError, and try-with-resources closes the response in both cases.
                    return new UploadShowedResult(new JSONObject(response.body().string()).optInt("status"));
                }
            }
        });
    }
}
