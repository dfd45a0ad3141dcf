package com.zaltatro.framework.netmusic.search.protocol;

import com.zaltatro.common.network.ApiUrls;
import com.zaltatro.common.utils.KGLog;
import com.zaltatro.framework.netmusic.search.entity.SongSearchItem;
import com.zaltatro.framework.netmusic.search.entity.SongSearchResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Searches the catalogue for songs by a keyword, a page of 30 at a time. It blocks, so callers run it off the main thread. */
public class SongSearchProtocol {

    static final String URL = "http://songsearch.example/v3/search/song";
    static final int PAGE_SIZE = 30;

    /**
     * The page of songs; with correct the server may search a corrected keyword, with
     * filterPrivilege it leaves out songs that can't be played. A failed request gives a result
     * that is not successful.
     */
    public static SongSearchResult search(String keyword, int page, String sourcePath, boolean correct,
                                          boolean filterPrivilege) {
        HttpUrl url = HttpUrl.parse(ApiUrls.toServer(URL)).newBuilder()
                .addQueryParameter("keyword", keyword)
                .addQueryParameter("page", String.valueOf(page))
                .addQueryParameter("pagesize", String.valueOf(PAGE_SIZE))
                .addQueryParameter("iscorrection", correct ? "1" : "0")
                .addQueryParameter("privilege_filter", filterPrivilege ? "1" : "0")
                .build();
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            if (json.optInt("status") != 1) {
                return new SongSearchResult(false, new ArrayList<SongSearchItem>(), 0);
            }
            JSONObject data = json.getJSONObject("data");
            JSONArray info = data.optJSONArray("info");
            ArrayList<SongSearchItem> items = new ArrayList<>();
            for (int i = 0; info != null && i < info.length(); i++) {
                items.add(SongSearchItem.fromJson(info.getJSONObject(i)));
            }
            return new SongSearchResult(true, items, data.optInt("total"));
        } catch (Exception e) {
            KGLog.e(e);
            return new SongSearchResult(false, new ArrayList<SongSearchItem>(), 0);
        }
    }
}
