package com.zaltatro.android.musiccircle.nearby;

import android.Manifest;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.environment.EnvironmentHelper;

import org.json.JSONObject;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The music circle's nearby people: asks once for the location permission, and clears the user's location here and on
 * the circle's server.
 */
public class NearbyController {
    static final String CLEAR_URL = "https://musiczone.service.example/v1/musiczone/nearby/clear";

    private final NearbyProvider provider;
    private boolean started;
    private boolean locationRequested;

    public NearbyController(NearbyProvider provider) {
        this.provider = provider;
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    /** The permission is asked for once a page. */
    public boolean canRequestLocation() {
        return started && !locationRequested;
    }

    public void requestLocation() {
        locationRequested = true;
        if (provider instanceof android.support.v4.app.Fragment) {
            Activity activity = ((android.support.v4.app.Fragment) provider).getActivity();
            if (activity != null) {
                activity.requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
            }
        }
    }

    /** The permission may be asked for again, as after a first visit. */
    public void clearLocalState() {
        locationRequested = false;
    }

    /** Asks the server to forget the user's location; the provider hears its status (1: cleared, else failed). */
    public void clearRemote() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                int status = 0;
                Request request = new Request.Builder().url(ApiUrls.toServer(CLEAR_URL))
                        .post(new FormBody.Builder().add("userid", String.valueOf(EnvironmentHelper.getUserId())).build()).build();
                try (Response response = new OkHttpClient().newCall(request).execute()) {
                    status = new JSONObject(response.body().string()).optInt("status");
                } catch (Exception e) {
                    status = 0;
                }
                final int result = status;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        provider.onClearResult(result);
                    }
                });
            }
        }).start();
    }
}
