/*
 * Fetches a tag's info with a blocking GET and keeps the ids of its playlist, album and song tags
 * as strings in an unchangeable Result.Info. Every failure here ends in a Result with status 0: a
 * reply that is not 2xx returns the untouched result, and any exception during the call or parsing
 * is caught.
 */
package com.zaltatro.android.netmusic.discovery.request;

import android.content.Context;

import com.zaltatro.common.network.ApiUrls;

import org.json.JSONObject;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the catalogue which tags a tag page's tabs list: {status, data: {id, name, special_tag,
 * album_tag, song_tag}}.
 */
public class DiscoveryRequest {
    /**
     * The same info address CategoryLoader asks, here read for the three tags instead of the name
     * and picture.
     */
    static final String URL = "https://pubsongs.example/v1/tag/info";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context context;
    private final int tagId;

    public DiscoveryRequest(Context context, int tagId) {
        this.context = context;
        this.tagId = tagId;
    }

    /** Blocks; call it off the main thread. A failed request gives status 0 and no info. */
    public Result load() {
        Result result = new Result();
        HttpUrl url = HttpUrl.get(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("tagid", String.valueOf(tagId)).build();
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return result;
            }
            JSONObject root = new JSONObject(response.body().string());
            JSONObject data = root.optJSONObject("data");
            // Status is read before info, and since nothing after the JSON parse throws, a caught
            // exception leaves info null.
            result.status = root.optInt("status");
            if (data != null) {
                // optString turns a numeric tag into its text, e.g. 12 becomes "12", and an absent
                // one into an empty string; info is set whatever the status.
                result.info = new Result.Info(data.optString("special_tag"), data.optString("album_tag"), data.optString("song_tag"));
            }
        } catch (Exception e) {
            result.status = 0;
        }
        return result;
    }

    public static class Result {
        public int status;
        public Info info;

        /** The tags of the page's playlist, album and song tabs. */
        public static class Info {
            private final String specialTag;
            private final String albumTag;
            private final String songTag;

            Info(String specialTag, String albumTag, String songTag) {
                this.specialTag = specialTag;
                this.albumTag = albumTag;
                this.songTag = songTag;
            }

            public String getSpecialTag() {
                return specialTag;
            }

            public String getAlbumTag() {
                return albumTag;
            }

            public String getSongTag() {
                return songTag;
            }
        }
    }
}
