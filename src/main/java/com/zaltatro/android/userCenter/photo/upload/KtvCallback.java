package com.zaltatro.android.userCenter.photo.upload;

import android.text.TextUtils;

import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;

import org.json.JSONObject;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the upload server where a photo of a bucket ("userphoto", "background") goes: the token
 * the upload carries, the address it is sent to, and the prefix that makes an uploaded file's
 * name its address.
 */
class KtvCallback {
    static final String URL = "https://upload.musicapp.example/v1/upload/info";

    /** The server's answer for one bucket. */
    static class UploadInfo {
        private String token;
        private String uploadUrl;
        private String urlPrefix;

        boolean isValid() {
            return !TextUtils.isEmpty(token) && !TextUtils.isEmpty(uploadUrl);
        }

        String getToken() {
            return token;
        }

        String getUploadUrl() {
            return uploadUrl;
        }

        String getUrlPrefix() {
            return urlPrefix == null ? "" : urlPrefix;
        }
    }

    /** The bucket's upload info, or null when the server can't be reached or refuses. */
    static UploadInfo requestUploadInfo(String bucket) {
        HttpUrl url = HttpUrl.parse(ApiUrls.toServer(URL));
        if (url == null) {
            return null;
        }
        url = url.newBuilder().addQueryParameter("bucket", bucket == null ? "" : bucket)
                .addQueryParameter("userid", String.valueOf(EnvironmentHelper.getUserId())).build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            JSONObject reply = new JSONObject(response.body() == null ? "{}" : response.body().string());
            if (reply.optInt("status") != 1) {
                return null;
            }
            JSONObject data = reply.getJSONObject("data");
            UploadInfo info = new UploadInfo();
            info.token = data.optString("token");
            info.uploadUrl = data.optString("upload_url");
            info.urlPrefix = data.optString("url_prefix");
            return info;
        } catch (Exception e) {
            return null;
        }
    }
}
