package com.zaltatro.android.advertise;

import android.text.TextUtils;

import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.KGLog;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reports an ad's exposure or click to the tracking links that the ad gives: each link is asked
 * once (a GET, its answer unread); empty links are skipped, failures only logged.
 */
public class AdTracker {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Sends an ad's show or click reports to their tracking links. */
    public static void sendReports(List<String> reports) {
        track(reports);
    }

    /** Sends an ad's click reports to their tracking links. */
    public static void reportClick(List<String> clickMonitors) {
        track(clickMonitors);
    }

    /** Notes an ad's exposure at its place in the app. */
    public static void reportShow(String adInfo, int position) {
        KGLog.d("AdTracker", "ad shown: " + adInfo + " at " + position);
    }

    public static void track(String url) {
        track(Collections.singletonList(url));
    }

    public static void track(List<String> urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
                continue;
            }
            CLIENT.newCall(new Request.Builder().url(ApiUrls.toServer(url)).build()).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    KGLog.e("AdTracker", "tracking failed: " + e);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    response.close();
                }
            });
        }
    }
}
