package com.zaltatro.common.msgcenter.protocol;

import com.google.gson.Gson;
import com.zaltatro.common.network.ApiUrls;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Asks the storage service for the right to put a file into a bucket. Blocks: callers run it off the main thread. */
public class UploadAuthProtocol {

    static final String URL = "http://bss.musicapp.example/v1/lyricsvideo/upload/auth";

    public static class AuthResponse {
        public int status;
        public String authorization;
    }

    /** The answer, or null when the service can't be reached. */
    public AuthResponse requestAuth(String bucket, String filename, String method, int type) {
        HttpUrl url = HttpUrl.parse(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("bucket", bucket)
                .addQueryParameter("filename", filename)
                .addQueryParameter("method", method)
                .addQueryParameter("type", String.valueOf(type))
                .build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            return response.body() == null ? null : new Gson().fromJson(response.body().string(), AuthResponse.class);
        } catch (Exception e) {
            return null;
        }
    }
}
