/*
 * Calls the voice helper's service over HTTP with one shared OkHttpClient and turns each reply
 * into a Result. kgThirdAuth posts the auth fields as a form and is deferred in an Observable;
 * getDeviceInfo sends a GET with the bluetooth name and address and blocks its caller. In both
 * calls a non-2xx reply gives status 0 with the HTTP code as errcode. Any exception gives status 0
 * with errcode -1 and the exception's message.
 */
package com.zaltatro.android.voicehelper.api;

import com.google.gson.Gson;
import com.zaltatro.android.voicehelper.api.model.DeviceInfo;
import com.zaltatro.android.voicehelper.api.model.Result;
import com.zaltatro.android.voicehelper.model.ThirdAuth;
import com.zaltatro.common.network.ApiUrls;

import org.json.JSONObject;

import java.util.concurrent.Callable;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import rx.Observable;

/**
 * The voice helper's service: it checks a third-party app's signed request (kgThirdAuth) and
 * tells a smart device's info by its bluetooth name (getDeviceInfo). A reply that can't be had or
 * read counts as refused (status 0 with an error code).
 */
public class VoiceHelperApi {
    static final String AUTH_URL = "https://voicehelper.child.example/v1/third/auth";
    static final String DEVICE_INFO_URL = "https://voicehelper.child.example/v1/device/info";
    private static final VoiceHelperApi INSTANCE = new VoiceHelperApi();
    /**
     * One client serves both calls, so connections and threads are pooled across them.
     */
    private final OkHttpClient client = new OkHttpClient();

    public static VoiceHelperApi getInstance() {
        return INSTANCE;
    }

    /**
     * Nothing is sent until subscription, and the request then runs on the subscribing thread
     * unless a scheduler is applied.
     */
    public Observable<Result<Object>> kgThirdAuth(final ThirdAuth auth) {
        return Observable.fromCallable(new Callable<Result<Object>>() {
            @Override
            public Result<Object> call() {
                FormBody body = new FormBody.Builder()
                        .add("clientid", String.valueOf(auth.getClientid()))
                        .add("clientver", String.valueOf(auth.getClientver()))
                        .add("clienttime", String.valueOf(auth.getClienttime()))
                        .add("signature", String.valueOf(auth.getSignature()))
                        .build();
                Request request = new Request.Builder().url(ApiUrls.toServer(AUTH_URL)).post(body).build();
                try (Response response = client.newCall(request).execute()) {
                    if (!response.isSuccessful() || response.body() == null) {
                        // E.g. a 503 reply becomes Result(0, 503, message, null), so isSuccess is
                        // false.
                        return new Result<Object>(0, response.code(), response.message(), null);
                    }
                    JSONObject json = new JSONObject(response.body().string());
                    // optInt and optString fall back to 0 and an empty string, so a body without
                    // "errcode" counts as a success for isSuccess.
                    return new Result<Object>(json.optInt("status"), json.optInt("errcode"), json.optString("error"), null);
                } catch (Exception e) {
                    return new Result<Object>(0, -1, String.valueOf(e.getMessage()), null);
                }
            }
        });
    }

    /** Asks on the calling thread; data is null when the device is not a known smart device. */
    public Result<DeviceInfo> getDeviceInfo(String name, String address) {
        // addQueryParameter percent-encodes the values, so names with spaces or non-ASCII
        // characters are sent encoded.
        HttpUrl url = HttpUrl.parse(ApiUrls.toServer(DEVICE_INFO_URL)).newBuilder()
                .addQueryParameter("name", name).addQueryParameter("mac", address).build();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return new Result<DeviceInfo>(0, response.code(), response.message(), null);
            }
            JSONObject json = new JSONObject(response.body().string());
            JSONObject data = json.optJSONObject("data");
            // Gson's default naming maps JSON keys to DeviceInfo fields exactly as spelled, e.g.
            // "brandName"; a reply without "data" yields null data.
            DeviceInfo info = data == null ? null : new Gson().fromJson(data.toString(), DeviceInfo.class);
            return new Result<DeviceInfo>(json.optInt("status"), json.optInt("errcode"), json.optString("error"), info);
        } catch (Exception e) {
            return new Result<DeviceInfo>(0, -1, String.valueOf(e.getMessage()), null);
        }
    }
}
