/*
 * Posts a file's raw bytes as application/octet-stream to the storage upload endpoint and parses
 * the JSON reply into an UploadResponse with Gson. The bucket, authorization, filename and the
 * extension set beforehand go as query parameters. The call blocks on the OkHttp client that each
 * instance builds once with the given time-outs. The extension is instance state shared by every
 * later upload, so set it before calling upload.
 */
package com.zaltatro.common.msgcenter.protocol;

import com.google.gson.Gson;
import com.zaltatro.common.msgcenter.entity.UploadResponse;
import com.zaltatro.common.network.ApiUrls;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** Puts a file into a bucket of the storage service with an authorization it gave. Blocks. */
public class FileUploadProtocol {

    static final String URL = "http://bss.musicapp.example/v1/lyricsvideo/upload";

    private final OkHttpClient client;
    /**
     * Starts empty and keeps its last value between uploads; setFileExtension stores null as
     * empty, so the extension parameter is always sent.
     */
    private String extension = "";

    /** The read and connect time-outs, in ms. */
    public FileUploadProtocol(int readTimeout, int connectTimeout) {
        client = new OkHttpClient.Builder().readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS).build();
    }

    public void setFileExtension(String extension) {
        this.extension = extension == null ? "" : extension;
    }

    /** The service's answer; status 0 when the file can't be read or sent. */
    public UploadResponse upload(File file, String bucket, String authorization, String filename, String signature) {
        HttpUrl url = HttpUrl.parse(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("bucket", bucket)
                .addQueryParameter("authorization", authorization)
                .addQueryParameter("filename", filename == null ? "" : filename)
                .addQueryParameter("extension", extension)
                .build();
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/octet-stream"), file)).build();
        try (Response response = client.newCall(request).execute()) {
            UploadResponse answer = response.body() == null ? null
                    : new Gson().fromJson(response.body().string(), UploadResponse.class);
            // A reply with no body, or JSON that Gson reads as null, still yields an empty
            // UploadResponse; the catch does the same, so callers never get null.
            return answer == null ? new UploadResponse() : answer;
        } catch (Exception e) {
            return new UploadResponse();
        }
    }
}
