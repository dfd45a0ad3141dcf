/*
 * Wraps one POST to the music circle service in a deferred Observable. On subscription it resolves
 * the address, puts every params entry into the query string, sends body as a JSON object and
 * emits the raw response text wrapped in HttpResponse.
 */
package com.zaltatro.android.musiczone.request;

import com.zaltatro.common.network.ApiUrls;

import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.Callable;

import network.HttpResponse;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;

/** A call to the music circle service: a POST of body (as JSON) with params in the query, to the first address. */
public class MusicZoneRequest {

    public static Observable<HttpResponse> post(final String[] urls, final Map<String, Object> params,
                                                final Map<String, Object> body, String tag) {
        return Observable.fromCallable(new Callable<HttpResponse>() {
            @Override
            public HttpResponse call() throws Exception {
                HttpUrl.Builder url = HttpUrl.parse(ApiUrls.toServer(urls[0])).newBuilder();
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    // Each value goes through String.valueOf, so a number is sent as its digits
                    // and a null value as the text "null".
                    url.addQueryParameter(entry.getKey(), String.valueOf(entry.getValue()));
                }
                RequestBody json = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
                        new JSONObject(body).toString());
                // The answer is wrapped whatever its status, so the caller reads failures from the
                // text. An I/O error is thrown out of call and reaches the subscriber's onError.
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url.build()).post(json).build()).execute()) {
                    return new HttpResponse(response.body() == null ? "" : response.body().string());
                }
            }
        });
    }
}
