/*
 * Posts the check type, face data and auth token as a form and reads a JSON answer into a
 * KsTokenResult. The call runs on the caller's thread, so on Android it must not be made from the
 * main thread.
 */
package com.zaltatro.android.ks.protocol;

import com.zaltatro.android.ks.entity.KsTokenResult;
import com.zaltatro.common.network.ApiUrls;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Asks the server for a face check plugin token (blocking; a failed request gives status 0). */
public class KsTokenProtocol {
    static final String TOKEN_URL = "https://ks.child.example/v1/face/token";
    /**
     * One shared OkHttpClient lets every request reuse its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();

    public KsTokenResult request(int ksType, String faceData, String authToken) {
        KsTokenResult result = new KsTokenResult();
        FormBody body = new FormBody.Builder()
                .add("type", String.valueOf(ksType))
                .add("face_data", String.valueOf(faceData))
                .add("auth_token", String.valueOf(authToken))
                .build();
        Request request = new Request.Builder().url(ApiUrls.toServer(TOKEN_URL)).post(body).build();
        try (Response response = client.newCall(request).execute()) {
            // Missing status or error_code read as 0. The token stays null when the answer has no
            // data object or no token in it.
            JSONObject json = new JSONObject(response.body().string());
            result.status = json.optInt("status");
            result.code = json.optInt("error_code");
            JSONObject data = json.optJSONObject("data");
            result.token = data == null ? null : data.optString("token", null);
        } catch (Exception e) {
            // Network failures and bodies that are not JSON both land here. Only status is forced
            // to 0, and fields already read before the failure keep their values.
            result.status = 0;
        }
        return result;
    }
}
