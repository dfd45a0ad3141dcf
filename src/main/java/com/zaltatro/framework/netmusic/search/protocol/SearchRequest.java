/*
 * Builds a GET URL from the keyword, the page and a fixed page size, runs it synchronously with
 * OkHttp, and maps the JSON body into PlaylistInfo objects inside a SearchResult2. A status other
 * than 1, or any exception inside the try, gives an unsuccessful result with an empty list and a
 * total of 0. sourcePath is handed to every result as its trace note.
 */
package com.zaltatro.framework.netmusic.search.protocol;

import android.content.Context;

import com.zaltatro.android.netmusic.bills.classfication.entity.PlaylistInfo;
import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.netmusic.search.entity.SearchResult2;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Searches the catalogue's playlists by a keyword, a page of 20 at a time:
 * {status, data: {total, info: [{specialid, listid, specialname, global_collection_id, suid, nickname, imgurl, play_count, collect_count}]}}.
 * It blocks, so callers run it off the main thread. A failed request gives a result that is not successful.
 */
public class SearchRequest {
    static final String URL = "http://songsearch.example/v1/search/special";
    static final int PAGE_SIZE = 20;

    public SearchRequest(Context context) {
    }

    public SearchResult2 search(String keyword, int page, String sourcePath) {
        // The time is taken before the request, so every result, failed or not, carries when it
        // was sent.
        long time = System.currentTimeMillis();
        // This line runs outside the try, so a failure while building the URL reaches the caller
        // instead of becoming an unsuccessful result.
        HttpUrl url = HttpUrl.parse(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("keyword", keyword)
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("pagesize", String.valueOf(PAGE_SIZE))
                .build();
        // Each call creates a new client. Try-with-resources closes the response and its body on
        // every path.
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            // A missing status reads as 0 through optInt, so it counts as a failure too.
            if (json.optInt("status") != 1) {
                return new SearchResult2(false, null, 0, time, sourcePath);
            }
            // getJSONObject throws when "data" is absent, and the catch below turns that into an
            // unsuccessful result.
            JSONObject data = json.getJSONObject("data");
            JSONArray info = data.optJSONArray("info");
            ArrayList<PlaylistInfo> items = new ArrayList<>();
            // A missing "info" array still gives a successful result, with an empty list.
            for (int i = 0; info != null && i < info.length(); i++) {
                JSONObject item = info.getJSONObject(i);
                PlaylistInfo playlist = new PlaylistInfo(item.optInt("specialid"), item.optInt("listid"),
                        item.optString("specialname"), item.optString("global_collection_id"), item.optLong("suid"),
                        item.optString("nickname"));
                playlist.imgUrl = item.optString("imgurl");
                playlist.playCount = item.optLong("play_count");
                playlist.collectCount = item.optInt("collect_count");
                items.add(playlist);
            }
            // A missing "total" reads as 0.
            return new SearchResult2(true, items, data.optInt("total"), time, sourcePath);
        } catch (Exception e) {
            KGLog.e(e);
            return new SearchResult2(false, null, 0, time, sourcePath);
        }
    }
}
