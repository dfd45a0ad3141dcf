/*
 * Posts the hashes of the songs a user was shown, together with the list id, type and an extra
 * tag, to a recommendation endpoint as a form, without waiting for the answer. The request is
 * queued on a new OkHttp client, and its result is only logged when it fails.
 */
package com.zaltatro.android.mymusic.playlist.airec.protocol;

import com.zaltatro.android.common.entity.KGSong;
import com.zaltatro.common.environment.EnvironmentHelper;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.KGLog;

import java.io.IOException;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Tells the recommendation service which recommended songs the user saw (their hashes, in order), so
 * that it learns from them; sent in the background, nothing is sent for none.
 */
public class AIRecExposureProtocol {

    static final String URL = "http://airec.service.example/v1/rec/exposure";

    public void report(List<Object> shown, int playlistId, int recType, String extra) {
        // A null or empty list sends nothing, but a list holding no KGSong is still sent, with an
        // empty hashes field.
        if (shown == null || shown.isEmpty()) {
            return;
        }
        StringBuilder hashes = new StringBuilder();
        for (Object item : shown) {
            if (item instanceof KGSong) {
                // A comma goes before every hash except the first, so two songs with hashes h1 and
                // h2 give "h1,h2".
                hashes.append(hashes.length() == 0 ? "" : ",").append(((KGSong) item).getHashValue());
            }
        }
        // A null extra is sent as an empty field.
        FormBody body = new FormBody.Builder()
                .add("userid", String.valueOf(EnvironmentHelper.getUserId()))
                .add("listid", String.valueOf(playlistId))
                .add("type", String.valueOf(recType))
                .add("extra", extra == null ? "" : extra)
                .add("hashes", hashes.toString()).build();
        new OkHttpClient().newCall(new Request.Builder().url(ApiUrls.toServer(URL)).post(body).build())
                .enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        KGLog.e(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        // Closing the response frees its connection; the body is never read.
                        response.close();
                    }
                });
    }
}
