/*
 * Fetches one tag's id, name and picture address with a blocking GET that carries the tag id as
 * tagid, and reads the JSON reply into a CategoryResult holding an unchangeable TagInfo. Each
 * loader is bound to one tag when built, while all loaders share one static HTTP client.
 */
package com.zaltatro.android.netmusic.discovery.protocol;

import android.content.Context;

import com.zaltatro.common.network.ApiUrls;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Asks the catalogue for one tag's own information (its name and header picture). */
public class CategoryLoader {

    /**
     * Passed through ApiUrls.toServer on each load, so the request goes to whatever address that
     * returns.
     */
    static final String URL = "https://pubsongs.example/v1/tag/info";

    private static final OkHttpClient CLIENT = new OkHttpClient();

    private final Context context;
    private final int tagId;

    public CategoryLoader(Context context, int tagId) {
        this.context = context;
        this.tagId = tagId;
    }

    /** Blocks; call it off the main thread. A failed request gives code 0 and no info. */
    public CategoryResult load() throws IOException, JSONException {
        CategoryResult result = new CategoryResult();
        HttpUrl url = HttpUrl.get(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("tagid", String.valueOf(tagId)).build();
        // The try block closes the response; a reply that is not 2xx or has no body returns the
        // result untouched, with code 0 and info null.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return result;
            }
            // A body that is not JSON throws JSONException out of load, and a network failure
            // throws IOException; neither becomes code 0 here.
            JSONObject root = new JSONObject(response.body().string());
            JSONObject data = root.optJSONObject("data");
            // Info is built whenever data is an object, whatever the status; missing fields read
            // as 0 or empty strings.
            if (data != null) {
                result.info = new TagInfo(data.optInt("id"), data.optString("name"), data.optString("imgurl"));
            }
            result.code = root.optInt("status");
        }
        return result;
    }

    public static class CategoryResult {
        /** 1 when the server answered well. */
        public int code;
        public TagInfo info;
    }

    public static class TagInfo {
        private final int id;
        private final String name;
        private final String imageUrl;

        TagInfo(int id, String name, String imageUrl) {
            this.id = id;
            this.name = name;
            this.imageUrl = imageUrl;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
