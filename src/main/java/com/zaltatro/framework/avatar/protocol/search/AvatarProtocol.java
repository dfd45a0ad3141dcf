/*
 * The request builds one GET Url from the fixed endpoint, passed through ApiUrls.toServer. It
 * sends the request synchronously on a shared OkHttpClient and reads the data object of the JSON
 * body into an AvatarResponse. A null hash or singer name is sent as an empty parameter. A
 * non-success status throws IOException, and malformed JSON throws JSONException.
 */
package com.zaltatro.framework.avatar.protocol.search;

import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.framework.avatar.protocol.search.entity.AvatarResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Asks the catalogue for the pictures of a song (by hash, singer name and mix id). */
public class AvatarProtocol {

    static final String URL = "https://pubsongs.example/v1/author/image/audio";

    /**
     * One client serves all calls, so connections and threads are pooled instead of being created
     * for each request.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Blocks; call it off the main thread. Throws when the request fails. */
    public AvatarResponse request(String hash, String singerName, long mixId) throws IOException, JSONException {
        HttpUrl url = HttpUrl.get(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("hash", hash == null ? "" : hash)
                .addQueryParameter("author_name", singerName == null ? "" : singerName)
                .addQueryParameter("album_audio_id", String.valueOf(mixId)).build();
        // try-with-resources closes the response, and with it the body, even when parsing throws.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("avatar request failed: " + response.code());
            }
            JSONObject data = new JSONObject(response.body().string()).optJSONObject("data");
            AvatarResponse result = new AvatarResponse();
            // A missing data object or array leaves the list empty instead of failing. An entry
            // without the key adds an empty Url, because optString gives an empty string.
            JSONArray authors = data == null ? null : data.optJSONArray("author");
            for (int i = 0; authors != null && i < authors.length(); i++) {
                result.singerImages.add(new AvatarResponse.SingerImage(authors.getJSONObject(i).optString("avatar")));
            }
            JSONArray albums = data == null ? null : data.optJSONArray("album");
            for (int i = 0; albums != null && i < albums.length(); i++) {
                result.albumImages.add(new AvatarResponse.AlbumImage(albums.getJSONObject(i).optString("sizable_cover")));
            }
            return result;
        }
    }
}
