package com.zaltatro.android.userCenter.photo.upload;

import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;

import org.json.JSONObject;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the upload server, on the calling thread, where and with which token the user's photos of a
 * bucket are uploaded. A reply is {"status":1,"data":{"token":..,"upload_url":..,"url_prefix":..}};
 * no reply or another status gives null.
 */
public class KtvCallback {

    private static final String URL = "https://upload.service.example/v1/upload/auth";

    public static UploadInfo requestUploadInfo(String bucket) {
        HttpUrl url = HttpUrl.parse(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("bucket", bucket)
                .addQueryParameter("userid", String.valueOf(EnvironmentHelper.getUserId()))
                .addQueryParameter("token", String.valueOf(EnvironmentHelper.getToken()))
                .build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            JSONObject json = new JSONObject(response.body().string());
            JSONObject data = json.optJSONObject("data");
            if (json.optInt("status") != 1 || data == null) {
                return null;
            }
            return new UploadInfo(data.optString("token"), data.optString("upload_url"), data.optString("url_prefix"));
        } catch (Exception e) {
            return null;
        }
    }

    /** Where a photo goes: the token, the address to send it to and the prefix of its address afterwards. */
    public static class UploadInfo {
        private final String token;
        private final String uploadUrl;
        private final String urlPrefix;

        UploadInfo(String token, String uploadUrl, String urlPrefix) {
            this.token = token;
            this.uploadUrl = uploadUrl;
            this.urlPrefix = urlPrefix;
        }

        public boolean isValid() {
            return token != null && !token.isEmpty() && uploadUrl != null && !uploadUrl.isEmpty();
        }

        public String getToken() {
            return token;
        }

        public String getUploadUrl() {
            return uploadUrl;
        }

        public String getUrlPrefix() {
            return urlPrefix == null ? "" : urlPrefix;
        }
    }
}
