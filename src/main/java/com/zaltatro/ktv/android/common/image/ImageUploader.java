/*
 * Uploads a bitmap in two stages. upload encodes it on a new background thread and calls post,
 * which sends it as a multipart form with the signed-in user's id and token and parses the reply
 * as JSON. The outcome is posted back to the main looper, where the callback hears either the
 * server path or an error text with a ProtocolError. Each upload starts its own thread and its own
 * OkHttpClient.
 */
package com.zaltatro.ktv.android.common.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.ktv.android.protocol.base.ProtocolError;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads a picture to the image server ({"status":1,"data":{"path":..}}), in the background; the callback
 * hears the picture's path on the server, on the main thread.
 */
public class ImageUploader {

    static final String URL = "https://upload.musicapp.example/v1/image/upload";

    /**
     * Exactly one of these two methods runs per upload, always on the main thread.
     */
    public interface UploadCallback {
        void onSuccess(String photoPath);

        void onFailure(String error, ProtocolError response);
    }

    private final String type;

    /** type: what the picture is for (such as "sing_img"). */
    public ImageUploader(Context context, String type) {
        this.type = type;
    }

    /** compress: as a JPEG (else PNG). */
    public void upload(final Bitmap bitmap, final boolean compress, final UploadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                // Quality 90 applies to JPEG, while PNG is lossless and ignores it. The whole
                // encoded image is held in memory before it is sent.
                bitmap.compress(compress ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 90, out);
                String path = null;
                String error;
                ProtocolError failure = null;
                try {
                    JSONObject reply = post(ApiUrls.toServer(URL), out.toByteArray(), type);
                    // A path counts only when status is exactly 1. A reply lacking status, or
                    // lacking data.path when status is 1, makes getInt or getString throw, and the
                    // catch below reports that as a NETWORK failure, not a SERVER one.
                    path = reply.getInt("status") == 1 ? reply.getJSONObject("data").getString("path") : null;
                    error = reply.optString("error");
                    // Example: {"status":0,"error":"too big"} gives a null path, the error "too
                    // big", and a SERVER ProtocolError carrying the whole reply. A missing error
                    // key yields an empty string.
                    if (path == null) {
                        failure = new ProtocolError(ProtocolError.SERVER, reply.toString());
                    }
                } catch (Exception e) {
                    // getMessage may be null, and String.valueOf turns that into the text "null"
                    // rather than passing null on.
                    error = String.valueOf(e.getMessage());
                    failure = new ProtocolError(ProtocolError.NETWORK, null);
                }
                // Copied into final locals so that the main-thread Runnable can read them.
                final String result = path;
                final String message = error;
                final ProtocolError response = failure;
                // Posting to the main looper lets the callback touch views. It runs only after
                // upload itself has long returned.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onSuccess(result);
                        } else {
                            callback.onFailure(message, response);
                        }
                    }
                });
            }
        }).start();
    }

    /** One picture as a multipart form ("file", with the user and the type) to url; the reply as JSON. */
    public static JSONObject post(String url, byte[] picture, String type) throws Exception {
        // Detects the PNG signature in the bytes themselves, so the file name and media type match
        // what compress produced; anything else is labelled JPEG.
        boolean png = picture.length > 3 && picture[0] == (byte) 0x89 && picture[1] == 'P' && picture[2] == 'N' && picture[3] == 'G';
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("userid", String.valueOf(EnvironmentHelper.getUserId()))
                .addFormDataPart("token", String.valueOf(EnvironmentHelper.getToken()))
                .addFormDataPart("type", type)
                .addFormDataPart("file", png ? "image.png" : "image.jpg", RequestBody.create(MediaType.parse(png ? "image/png" : "image/jpeg"), picture))
                .build();
        // try-with-resources closes the response even when reading or parsing fails. A missing
        // body becomes an empty JSON object, which then has no status for upload to read.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).post(body).build()).execute()) {
            return new JSONObject(response.body() == null ? "{}" : response.body().string());
        }
    }
}
