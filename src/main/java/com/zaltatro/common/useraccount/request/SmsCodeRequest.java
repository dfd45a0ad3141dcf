package com.zaltatro.common.useraccount.request;

import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.useraccount.entity.ServerResult;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Asks the account server to send an SMS verify code to a phone, for a business type (5: SMS login).
 * Runs on the calling thread; a failed request gives null.
 */
public class SmsCodeRequest {

    static final String SEND_CODE_URL = "https://account.example/v7/send_mobile_code";

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS).readTimeout(15, TimeUnit.SECONDS).build();

    public ServerResult send(String phone, int businessId) {
        return send(phone, businessId, null, null);
    }

    /** The same, with the picture check's entry and its key when the server asked for one (none when null). */
    public ServerResult send(String phone, int businessId, String verifyCode, String verifyKey) {
        try {
            JSONObject body = new JSONObject();
            body.put("mobile", phone);
            body.put("businessid", businessId);
            body.put("verifycode", verifyCode);
            body.put("verifykey", verifyKey);
            JSONObject reply = postJson(SEND_CODE_URL, body);
            return reply == null ? null : new ServerResult(reply.optInt("status"), reply.optInt("error_code"),
                    reply.optString("error_msg", ""));
        } catch (JSONException e) {
            return null;
        }
    }

    /** Posts the JSON body to the account server; its JSON reply, or null when there is none. */
    public static JSONObject postJson(String url, JSONObject body) {
        Request request = new Request.Builder().url(ApiUrls.toServer(url))
                .post(RequestBody.create(JSON, body.toString())).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return new JSONObject(response.body().string());
        } catch (IOException | JSONException e) {
            return null;
        }
    }
}
