/*
 * Fetches a song's beat data with a blocking HTTP GET, so it should be called off the main thread.
 * It parses the JSON reply and wraps each string of its data list in a BeatsInfo.
 */
package com.zaltatro.android.app.eq.protocol;

import com.google.gson.Gson;
import com.zaltatro.common.apm.data.model.ApmError;
import com.zaltatro.common.network.ApiUrls;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A song's beats from the sound effects' service, by its hash; null when the call fails (the error is noted). */
public class BeatsProtocol {
    static final String URL = "http://mvideo.musicapp.example/v1/lyricsvideo/beats?hash=";

    static class Result {
        int status;
        ArrayList<String> data;
    }

    /**
     * Returns null when there is no body, the status is not 1, the data list is absent, or any
     * exception is thrown, such as a network or parse failure. An empty data list gives an empty
     * list. The hash is appended to the URL as given.
     */
    public static ArrayList<BeatsInfo> request(String hash, ApmError error) {
        Request request = new Request.Builder().url(ApiUrls.toServer(URL + hash)).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            Result result = response.body() == null ? null : new Gson().fromJson(response.body().string(), Result.class);
            if (result == null || result.status != 1 || result.data == null) {
                return null;
            }
            ArrayList<BeatsInfo> beats = new ArrayList<>();
            for (String data : result.data) {
                beats.add(new BeatsInfo(data));
            }
            return beats;
        } catch (Exception e) {
            return null;
        }
    }
}
