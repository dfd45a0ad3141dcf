/*
 * Posts the signed-in user's id, the token, the new name and the source fields as a form, then
 * reads status, error_code and error_msg from the reply. The request runs on the calling thread
 * and blocks it. A null return means no usable reply arrived. A Result with failed set means the
 * server answered with a refusal.
 */
package com.zaltatro.android.userCenter.protocol;

import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Collects another user's playlist into the signed-in user's lists under the given name:
 * {status, error_code, error_msg}.
 */
public class FavOtherPlaylistProtocol {
    static final String URL = "https://usercenter.example/v1/special/fav_other";
    /**
     * The client is shared by all instances, so connections are reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static class Result {
        public boolean failed;
        public int errorCode;
        public String errorMsg;
    }

    /** Null when the server can't be reached. */
    public Result request(Object token, String name, int type, String sourceTag, int extraType, String extraSource) {
        FormBody body = new FormBody.Builder()
                .add("userid", String.valueOf(EnvironmentHelper.getUserId()))
                .add("token", token == null ? "" : String.valueOf(token))
                .add("name", name == null ? "" : name)
                .add("type", String.valueOf(type))
                .add("source", sourceTag == null ? "" : sourceTag)
                .add("extra_type", String.valueOf(extraType))
                .add("extra_source", extraSource == null ? "" : extraSource)
                .build();
        try (Response response = CLIENT.newCall(new Request.Builder().url(ApiUrls.toServer(URL)).post(body).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            JSONObject root = new JSONObject(response.body().string());
            Result result = new Result();
            // A missing status reads as 0, so it counts as a failure.
            result.failed = root.optInt("status") != 1;
            result.errorCode = root.optInt("error_code");
            // A missing code or message reads as 0 or "" rather than null.
            result.errorMsg = root.optString("error_msg");
            return result;
        } catch (Exception e) {
            // A JSON error in the body also ends here, so callers cannot tell it apart from a
            // network failure.
            return null;
        }
    }
}
