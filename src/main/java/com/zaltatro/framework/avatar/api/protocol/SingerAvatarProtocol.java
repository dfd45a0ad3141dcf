/*
 * Sends a GET with hash and uhash, waits for the reply, and turns the "data" array into one
 * SingerAvatarEntity per singer, with its avatars added in reply order. A non-success status or a
 * missing body throws IOException, and malformed JSON throws a JSONException. Missing arrays give
 * empty results instead of an error.
 */
package com.zaltatro.framework.avatar.api.protocol;

import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.framework.avatar.entity.SingerAvatarEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the server for the pictures of a song's singers:
 * {"data":[{"singer_id","singer_name","clear_old","avatars":[{"id","url"}]}]}.
 */
public class SingerAvatarProtocol {
    static final String URL = "https://pubsongs.example/v1/author/image/singer";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Blocks; call it off the main thread. Throws when the request fails. */
    public List<SingerAvatarEntity> request(String hash, String uHash, int[] sizes) throws Exception {
        // A null hash or uhash is sent as an empty parameter, not left out.
        HttpUrl url = HttpUrl.get(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("hash", hash == null ? "" : hash)
                .addQueryParameter("uhash", uHash == null ? "" : uHash).build();
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("singer avatar request failed: " + response.code());
            }
            // When "data" is missing, data is null, the loop never runs, and an empty list is
            // returned.
            JSONArray data = new JSONObject(response.body().string()).optJSONArray("data");
            List<SingerAvatarEntity> list = new ArrayList<>();
            for (int i = 0; data != null && i < data.length(); i++) {
                JSONObject singer = data.getJSONObject(i);
                SingerAvatarEntity entity = new SingerAvatarEntity(singer.optInt("singer_id"),
                        singer.optString("singer_name"), singer.optInt("clear_old") == 1);
                JSONArray avatars = singer.optJSONArray("avatars");
                for (int j = 0; avatars != null && j < avatars.length(); j++) {
                    SingerAvatarEntity.Avatar avatar = new SingerAvatarEntity.Avatar();
                    // A missing id reads as 0 and a missing url as "".
                    avatar.avatarId = avatars.getJSONObject(j).optInt("id");
                    avatar.url = avatars.getJSONObject(j).optString("url");
                    entity.getAvatars().add(avatar);
                }
                list.add(entity);
            }
            return list;
        }
    }
}
