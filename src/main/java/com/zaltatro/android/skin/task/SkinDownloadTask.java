package com.zaltatro.android.skin.task;

import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.skinpro.utils.SkinFileUtils;

import org.json.JSONObject;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the skin server whether a newer skin than the one kept (version) is out, in the
 * background: {"version": n}; a newer version is written to the skin's version file. auto: the
 * start's daily check; the callback, when given, runs with the answer.
 */
public class SkinDownloadTask {
    static final String URL = "https://skin.musicapp.example/v1/skin/latest";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface Callback {
        void onResult(int latestVersion);
    }

    private final int version;
    private final boolean auto;
    private final Callback callback;

    public SkinDownloadTask(int version, boolean auto, Callback callback) {
        this.version = version;
        this.auto = auto;
        this.callback = callback;
    }

    public void execute() {
        new Thread(this::run, "skin-check").start();
    }

    void run() {
        Request request = new Request.Builder()
                .url(ApiUrls.toServer(URL) + "?version=" + version + "&auto=" + (auto ? 1 : 0)).build();
        int latest = version;
        try (Response response = CLIENT.newCall(request).execute()) {
            if (response.isSuccessful() && response.body() != null) {
                latest = new JSONObject(response.body().string()).optInt("version", version);
            }
        } catch (Exception e) {
            // no answer: the kept skin stays
        }
        if (latest > version) {
            SkinFileUtils.writeFile(SkinFileUtils.getVersionFilePath(), String.valueOf(latest));
        }
        if (callback != null) {
            callback.onResult(latest);
        }
    }
}
