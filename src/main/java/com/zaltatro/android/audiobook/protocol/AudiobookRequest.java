/*
 * Builds a GET URL from the album, paging and sort arguments, runs it synchronously on one shared
 * client, and parses the JSON body with Gson into RecentUpdateResult.
 */
package com.zaltatro.android.audiobook.protocol;

import com.google.gson.Gson;
import com.zaltatro.android.audiobook.entity.RecentUpdateResult;
import com.zaltatro.common.network.ApiUrls;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Asks the audiobook service for an album's programs. It blocks: callers run it off the main thread. */
public class AudiobookRequest {
    static final String URL = "http://audiobook.example/v1/album/audios";
    /**
     * One client for every call, so that its connection pool and threads are reused across
     * requests.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** A page of the album's programs (sort 1: the latest first); source names the page that asks. */
    public RecentUpdateResult requestAudioList(long albumId, int page, int pageSize, int sort, String source,
                                               String area, String extraParam) throws Exception {
        // area is added without any check, while source and extra are added only when they are
        // non-null.
        HttpUrl.Builder url = HttpUrl.parse(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("album_id", String.valueOf(albumId))
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("pagesize", String.valueOf(pageSize))
                .addQueryParameter("sort", String.valueOf(sort))
                .addQueryParameter("area_code", area);
        if (source != null) {
            url.addQueryParameter("source", source);
        }
        if (extraParam != null) {
            url.addQueryParameter("extra", extraParam);
        }
        // try-with-resources closes the response, and its body with it, on every path, including
        // the throw for a non-2xx status such as 404.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url.build()).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("Unexpected HTTP status " + response.code());
            }
            // A body Gson cannot parse throws, and an empty body yields null, so callers must
            // handle both.
            return new Gson().fromJson(response.body().string(), RecentUpdateResult.class);
        }
    }
}
