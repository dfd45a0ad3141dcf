/*
 * Unlike SingerAvatarProtocol, query() never throws. A non-success reply sets error E2 with the
 * HTTP status, and any exception (network or JSON) sets E1 with the exception's simple class name.
 * Singers come from data.author and albums from data.album. Whatever was parsed before an
 * exception stays in the lists.
 */
package com.zaltatro.framework.avatar.data.remote;

import com.zaltatro.common.apm.model.error.ApmError;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.framework.avatar.data.remote.model.AvatarQueryResult;
import com.zaltatro.framework.avatar.entity.AvatarItem;
import com.zaltatro.framework.avatar.entity.AvatarSingerInfo;
import com.zaltatro.framework.avatar.util.AvatarIdHelper;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks the catalogue for the pictures of a song (the same query as AvatarProtocol's), keeping each
 * album's id and name and each singer's id and name. A singer without an id takes the id under
 * which the song's singer pictures are kept. It blocks: call it off the main thread.
 */
public class AvatarQueryClient {
    static final String URL = "https://pubsongs.example/v1/author/image/audio";
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /**
     * mixId is sent as the album_audio_id string, and a null hash or name is sent as "".
     */
    public AvatarQueryResult query(String hash, String displayName, long mixId) {
        AvatarQueryResult result = new AvatarQueryResult();
        HttpUrl url = HttpUrl.get(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("hash", hash == null ? "" : hash)
                .addQueryParameter("author_name", displayName == null ? "" : displayName)
                .addQueryParameter("album_audio_id", String.valueOf(mixId)).build();
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                result.error = new ApmError("E2", String.valueOf(response.code()));
                return result;
            }
            // When "data" is missing, both loops are skipped and the result has empty lists and no
            // error.
            JSONObject data = new JSONObject(response.body().string()).optJSONObject("data");
            JSONArray authors = data == null ? null : data.optJSONArray("author");
            for (int i = 0; authors != null && i < authors.length(); i++) {
                JSONObject author = authors.getJSONObject(i);
                // Java evaluates the fallback argument first, so AvatarIdHelper is called for
                // every author, even one that has an author_id.
                int id = author.optInt("author_id", AvatarIdHelper.getAvatarId(hash, 0, displayName, mixId));
                AvatarSingerInfo singer = new AvatarSingerInfo(id, author.optString("author_name"));
                // Each singer gets exactly one image, its "avatar" url (or "" when absent) with an
                // empty second value.
                singer.getImages().add(new AvatarSingerInfo.Image(author.optString("avatar"), ""));
                result.singers.add(singer);
            }
            JSONArray albums = data == null ? null : data.optJSONArray("album");
            for (int i = 0; albums != null && i < albums.length(); i++) {
                JSONObject album = albums.getJSONObject(i);
                // A missing album_id reads as 0, and the cover is taken from sizable_cover.
                result.albums.add(new AvatarItem(album.optLong("album_id"), album.optString("album_name"),
                        album.optString("sizable_cover")));
            }
        } catch (Exception e) {
            // For example, if the third author's JSON fails, the first two stay in result.singers
            // and albums stays empty.
            result.error = new ApmError("E1", e.getClass().getSimpleName());
        }
        return result;
    }
}
