package com.zaltatro.android.app.userfeedback;

import com.zaltatro.common.constant.KugouPaths;
import com.zaltatro.common.network.ApiUrls;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Sends the app's text logs (the files of the log folder) to the feedback service with the
 * feedback's id; blocking, so callers run it in the background. Whether the service took them.
 */
public class FeedbackLogUploader {
    static final String UPLOAD_URL = "https://feedback.child.example/v1/feedback/log";
    private static final OkHttpClient client = new OkHttpClient();

    public static boolean upload(String feedbackId, boolean auto, int type) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("fid", feedbackId)
                .addFormDataPart("auto", auto ? "1" : "0")
                .addFormDataPart("type", String.valueOf(type));
        File[] logs = new File(KugouPaths.logDir).listFiles();
        if (logs != null) {
            for (File log : logs) {
                if (log.isFile()) {
                    body.addFormDataPart("log", log.getName(), RequestBody.create(MediaType.parse("text/plain"), log));
                }
            }
        }
        Request request = new Request.Builder().url(ApiUrls.toServer(UPLOAD_URL)).post(body.build()).build();
        try (Response response = client.newCall(request).execute()) {
            return response.isSuccessful();
        } catch (Exception e) {
            return false;
        }
    }
}
