/*
 * Gets an album's detail, either from a cached JSON text or by a blocking HTTP GET, and parses
 * both through parse. The answer keeps its raw JSON, so the caller can store it and pass it back
 * as cachedJson later. Every failure ends as a null result instead of an exception, except for the
 * URL building step.
 */
package com.zaltatro.android.mymusic.localmusic.protocol;

import android.text.TextUtils;

import com.zaltatro.android.mymusic.author.AuthorInfo;
import com.zaltatro.android.mymusic.model.AlbumDetailInfo;
import com.zaltatro.common.network.ApiUrls;

import org.json.JSONArray;
import org.json.JSONObject;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Asks an album's detail: {status, data: [{album_id, album_name, author_name, intro, publish_date,
 * sizable_cover, privilege, authors: [{author_id, author_name}]}]}. A cached answer, when given,
 * is read instead of asking.
 */
public class AlbumDetailProtocol {
    static final String URL = "https://openapi.example/v1/album/detail";
    /**
     * One client serves all requests, so its connection pool is reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    /** Null when the server can't be reached and no cached answer was given. */
    public static AlbumDetailInfo requestAlbumDetail(int albumId, String cachedJson) {
        // Any non-empty cache is used without asking the server. If it can't be parsed, the result
        // is null and the network is not tried.
        if (!TextUtils.isEmpty(cachedJson)) {
            return parse(cachedJson);
        }
        // The id goes as decimal text, so 123 becomes album_id=123.
        HttpUrl url = HttpUrl.get(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("album_id", String.valueOf(albumId)).build();
        // execute() blocks the calling thread until the answer arrives. try-with-resources closes
        // the response on every path.
        try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx status gives null, the same as no connection.
            if (!response.isSuccessful() || response.body() == null) {
                return null;
            }
            return parse(response.body().string());
        } catch (Exception e) {
            return null;
        }
    }

    static AlbumDetailInfo parse(String json) {
        try {
            JSONObject root = new JSONObject(json);
            AlbumDetailInfo info = new AlbumDetailInfo();
            // A missing status reads as 0.
            info.status = root.optInt("status");
            info.json = json;
            JSONArray data = root.optJSONArray("data");
            // A missing or non-array data leaves the list empty but keeps the status. For example,
            // {"status":0} parses to status 0 with no albums.
            for (int i = 0; data != null && i < data.length(); i++) {
                // A data element that is not an object throws here, and the whole parse returns
                // null, not a partial result.
                JSONObject item = data.getJSONObject(i);
                AlbumDetailInfo.Data album = new AlbumDetailInfo.Data();
                // The opt readers give 0 for a missing number and "" for a missing string.
                album.album_id = item.optInt("album_id");
                album.album_name = item.optString("album_name");
                album.author_name = item.optString("author_name");
                album.intro = item.optString("intro");
                album.publish_date = item.optString("publish_date");
                album.sizable_cover = item.optString("sizable_cover");
                album.privilege = item.optInt("privilege");
                JSONArray authors = item.optJSONArray("authors");
                for (int j = 0; authors != null && j < authors.length(); j++) {
                    AuthorInfo author = new AuthorInfo();
                    author.authorId = authors.getJSONObject(j).optInt("author_id");
                    author.authorName = authors.getJSONObject(j).optString("author_name");
                    album.authors.add(author);
                }
                info.data.add(album);
            }
            return info;
        } catch (Exception e) {
            return null;
        }
    }
}
