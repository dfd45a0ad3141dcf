/*
 * Builds a GET request carrying the user id as a query parameter and runs it synchronously on a
 * new OkHttp client. It then maps each object in the answer's data.info array onto a Playlist
 * entity. A status other than 1 gives null, and so does any exception from the network, the URL or
 * the JSON, which is logged first.
 */
package com.zaltatro.framework.mymusic.cloudtool;

import com.zaltatro.android.common.entity.Playlist;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.KGLog;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Asks the cloud for a user's playlists (the ones the user made and collected). It blocks, so callers run it off the main thread. */
public class CloudPlaylistFetcher {

    static final String URL = "http://cloudlist.example/v1/user/playlists";

    /** The user's playlists, or null when the request fails or the cloud refuses. */
    public static ArrayList<Playlist> fetchUserPlaylists(long userId) {
        // HttpUrl.parse returns null for a URL it cannot read, so the following call throws and
        // the catch turns that into null.
        HttpUrl url = HttpUrl.parse(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("userid", String.valueOf(userId)).build();
        // try-with-resources closes the response and its body on every path, including the early
        // return.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            // optInt yields 0 when "status" is absent, so an answer without it counts as a
            // refusal.
            if (json.optInt("status") != 1) {
                return null;
            }
            ArrayList<Playlist> playlists = new ArrayList<>();
            // A missing "data" object throws inside the try, giving null. A missing "info" array
            // leaves info null, so the loop stops at once and the result is an empty list.
            JSONArray info = json.getJSONObject("data").optJSONArray("info");
            for (int i = 0; info != null && i < info.length(); i++) {
                JSONObject item = info.getJSONObject(i);
                Playlist playlist = new Playlist();
                playlist.setName(item.optString("name"));
                playlist.setListId(item.optInt("listid"));
                playlist.setGlobalId(item.optString("global_collection_id"));
                playlist.setSpecialId(item.optLong("specialid"));
                playlist.setType(item.optInt("type"));
                playlist.setSongCount(item.optInt("count"));
                playlist.setCreatorName(item.optString("list_create_username"));
                playlist.setCreatorId(item.optLong("list_create_userid"));
                // The creator's id fills both the creator and the list-user fields.
                playlist.setListUserId(item.optLong("list_create_userid"));
                playlist.setCoverUrl(item.optString("pic"));
                playlist.setTagString(item.optString("tags"));
                playlists.add(playlist);
            }
            return playlists;
        } catch (Exception e) {
            KGLog.e(e);
            return null;
        }
    }
}
